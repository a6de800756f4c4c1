/*
 * Feeds a list of cards to a RecyclerView as if it never ended: the item count is the largest int
 * and each position wraps onto the list. Views are built in code and bound per position, and
 * clicks go to an optional listener until release clears it.
 */
package feature.home.main.common.cards;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The cards in an endless carousel: position p shows card p modulo their count.
 */
public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnCardClickListener {
        void onCardClick(CardItem item);
    }

    private Context context;
    private List<CardItem> cards;
    private OnCardClickListener listener;

    public CardAdapter(Context context, List<CardItem> cards) {
        this.context = context;
        this.cards = cards;
    }

    public void setOnCardClickListener(OnCardClickListener listener) {
        this.listener = listener;
    }

    /**
     * The number of distinct cards, unlike the wrapped count that getItemCount reports.
     */
    public int getRealCount() {
        return cards.size();
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0, so onBindViewHolder is never called and never divides by zero.
        return cards.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout card = new FrameLayout(context);
        // Each card takes three quarters of the parent's width, measured when the holder is made,
        // and the parent's full height.
        card.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() * 3 / 4, ViewGroup.LayoutParams.MATCH_PARENT));
        // Child 0 is the image and child 1 the name, and onBindViewHolder finds them by these
        // indexes.
        card.addView(new ImageView(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView name = new TextView(context);
        name.setTextColor(Color.WHITE);
        card.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        return new RecyclerView.ViewHolder(card) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With three cards, position 7 shows card 7 % 3 = 1.
        CardItem item = cards.get(position % cards.size());
        ViewGroup card = (ViewGroup) holder.itemView;
        ((ImageView) card.getChildAt(0)).setImageResource(item.image);
        ((TextView) card.getChildAt(1)).setText(item.name);
        // Set on every bind, so a recycled view reports the card it now shows. The null check
        // ignores clicks after release.
        card.setOnClickListener(view -> {
            if (listener != null) {
                listener.onCardClick(item);
            }
        });
    }

    /**
     * Drops the listener and the context. No view holders may be created after this, because they
     * are built from the context.
     */
    public void release() {
        listener = null;
        context = null;
    }
}
