package app.papers;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.AppUtils;

/**
 * Horizontal chips of tag suggestions in the reader's new-product panel. A tap makes the tag the
 * chosen one (filterText, shown highlighted) and hands it to the listener; TagFilterWatcher clears
 * filterText again once the typed name differs from it.
 */
public final class ProductTagAdapter extends RecyclerView.Adapter<ProductTagAdapter.TagHolder> {
    public final Context context;
    public final List<String> tags;
    public final ProductTagListener listener;
    public String filterText = "";

    public ProductTagAdapter(Context context, List<String> tags, ProductTagListener listener) {
        this.context = context;
        this.tags = tags;
        this.listener = listener;
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView chip = new TextView(context);
        int padding = AppUtils.dpToPx(8.0F);
        chip.setPadding(padding, padding / 2, padding, padding / 2);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding / 2, 0, padding / 2, 0);
        chip.setLayoutParams(params);
        return new TagHolder(chip);
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        String tag = tags.get(position);
        boolean chosen = tag.equals(filterText);
        holder.chip.setText(tag);
        holder.chip.setTextColor(chosen ? Color.WHITE : Color.parseColor("#212121"));
        holder.chip.setBackgroundColor(chosen ? Color.parseColor("#D32F2F") : Color.parseColor("#E0E0E0"));
        holder.chip.setOnClickListener(v -> {
            filterText = tag;
            notifyDataSetChanged();
            listener.onProductTagClick(tag);
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public static final class TagHolder extends RecyclerView.ViewHolder {
        public final TextView chip;

        public TagHolder(TextView chip) {
            super(chip);
            this.chip = chip;
        }
    }

    /** Told which tag was tapped (the reader puts it into the product name). */
    public interface ProductTagListener {
        void onProductTagClick(String tag);
    }
}
