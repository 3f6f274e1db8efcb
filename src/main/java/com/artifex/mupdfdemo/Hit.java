/*
 * Three-way result of a hit test: nothing, a widget, or an annotation.
 */
package com.artifex.mupdfdemo;

enum Hit { NOTHING, WIDGET, ANNOTATION };
