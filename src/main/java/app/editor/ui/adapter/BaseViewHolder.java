/*
 * Holds a row's root view and finds child views by id within it.
 */
package app.editor.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;

    public BaseViewHolder(View view) {
        super(view);
        rootView = view;
    }

    /**
     * Searches only under this row, and gives null if no child has the id.
     */
    public View findView(int id) {
        return rootView.findViewById(id);
    }
}
