/*
 * Binds each item of a list to a check box row whose text comes from a caller-supplied Label. A
 * caller-owned checked list is kept in step with the boxes. Both lists are held by reference, so
 * the caller sees every tick and untick as it happens.
 */
package dk.jalmelix.ui.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import dk.jalmelix.R;

import java.util.List;

/**
 * One check box row per item, ticked while the item is in the checked list; ticking adds it there,
 * unticking removes it.
 */
public class CheckListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Label<T> {
        String of(T item);
    }

    private final Context mContext;
    private final List<T> mItems;
    private final List<T> mChecked;
    private final Label<T> mLabel;

    public CheckListAdapter(Context context, List<T> items, List<T> checked, Label<T> label) {
        mContext = context;
        mItems = items;
        mChecked = checked;
        mLabel = label;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_check, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = mItems.get(position);
        CheckBox checkBox = (CheckBox) holder.itemView;
        // The listener is cleared before setChecked. A recycled row still carries its earlier
        // item's listener, and setChecked would otherwise add or remove that earlier item.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(mLabel.of(item));
        checkBox.setChecked(mChecked.contains(item));
        checkBox.setOnCheckedChangeListener((view, checked) -> {
            if (checked) {
                mChecked.add(item);
            } else {
                // contains and remove go by equals, so items either need a fitting equals or must
                // be the very objects held in mItems.
                mChecked.remove(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
