// Stand-in for the Android support library's v7 ItemTouchHelper: the framework's internal ItemTouchHelper, whose Callback takes v7 RecyclerView parameters (bridged from the internal callback).
package android.support.v7.widget.helper;

import android.support.v7.widget.RecyclerView;

public class ItemTouchHelper extends com.android.internal.widget.helper.ItemTouchHelper {

    public ItemTouchHelper(Callback callback) {
        super(callback);
    }

    /**
     * Only getMovementFlags, onMove and clearView take the v7 RecyclerView here; the support
     * Callback also passes it to other hooks, such as canDropOver and onChildDraw, which are not
     * bridged.
     */
    public abstract static class Callback extends com.android.internal.widget.helper.ItemTouchHelper.Callback {

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                       RecyclerView.ViewHolder target);

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }

        @Override
        public final int getMovementFlags(com.android.internal.widget.RecyclerView recyclerView,
                                          RecyclerView.ViewHolder viewHolder) {
            return getMovementFlags((RecyclerView) recyclerView, viewHolder);
        }

        @Override
        public final boolean onMove(com.android.internal.widget.RecyclerView recyclerView,
                                    RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return onMove((RecyclerView) recyclerView, viewHolder, target);
        }

        @Override
        public final void clearView(com.android.internal.widget.RecyclerView recyclerView,
                                    RecyclerView.ViewHolder viewHolder) {
            clearView((RecyclerView) recyclerView, viewHolder);
        }
    }
}
