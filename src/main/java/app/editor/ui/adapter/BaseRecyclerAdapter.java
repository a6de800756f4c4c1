/*
 * Adapts a list to a RecyclerView, with subclasses making and binding the rows. The list is kept
 * by reference, not copied, so changes the caller makes to it show after the adapter is notified.
 */
package app.editor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * An adapter over a list, whose subclasses make and bind the rows.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected final LayoutInflater inflater;
    private final List<T> data;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Called for each new row holder.
     */
    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    /**
     * Called each time a holder is shown for a position, including recycled holders.
     */
    public abstract void onBindHolder(VH holder, int position);

    public T getItem(int position) {
        // Throws for positions outside the list.
        return data.get(position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
