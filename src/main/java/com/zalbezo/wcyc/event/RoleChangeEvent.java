/*
 * Declares an empty class with no fields, methods or declared constructor.
 */
package com.zalbezo.wcyc.event;

public class RoleChangeEvent {
}
