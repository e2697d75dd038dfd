/*
 * Drives a product option picker in a RecyclerView: one row per attribute, each showing its values
 * as tappable chips, plus a trailing quantity row. setData loads the attributes, the stock list
 * and the shared selection map. Each attribute bind rebuilds its chips, then
 * computeAvailableValues checks each unselected value against the stock keys and updateAttrViews
 * styles chips as selected, available or disabled. selectAttr edits the selection only, so the
 * availability lists and chip styles change only when those two methods run again.
 */
package cn.cymenia.app.features.xt.sku;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import cn.rensatix.app.AppUtilsKt;
import cn.rensatix.app.AttrClickListener;
import cn.rensatix.app.CollectionUtil;
import cn.rensatix.app.CountChangeListener2;
import cn.rensatix.app.R;
import cn.rensatix.app.SizeConverter;
import cn.cymenia.app.widget.AddAndSubtractView;
import cn.cymenia.domin.bean.sku.AttrValues;
import cn.cymenia.domin.bean.sku.Attrs;
import cn.cymenia.domin.bean.sku.Stocks;

import com.blankj.utilcode.util.CollectionUtils;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XtGoodsSkuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_ATTR = 0;
    public static final int VIEW_TYPE_COUNT = 1;
    public List<Attrs> attrList;
    /**
     * Maps an attribute row index to the chosen value id as a string; a row with no entry, or a
     * blank one, counts as unselected.
     */
    public HashMap<Integer, String> selectedAttrs = new HashMap<>();
    /**
     * Per row, the value ids that still lead to a stock entry given the current selection, filled
     * by computeAvailableValues.
     */
    public SimpleArrayMap<Integer, List<String>> availableValues = new SimpleArrayMap<>();
    /**
     * Looked up with keys of value ids joined by semicolons, as built in computeAvailableValues.
     */
    public Map<String, Stocks> stockMap;
    public StringBuilder keyBuilder;
    /**
     * Chip views per attribute row, indexed [row][value]; rows not yet bound hold empty arrays, so
     * updateAttrViews skips them.
     */
    public TextView[][] attrViews;
    public OnSelectionChangeListener listener;

    //最大购买数量
    public int maxCount = 99;
    //已选购尽数量
    public String selectedCount = "1";
    public int currentCount = 1;

    /**
     * These static accessors give holders of an adapter reference access to its state and refresh
     * steps.
     */
    public static String setSelectedCount(XtGoodsSkuAdapter adapter, String count) {
        adapter.selectedCount = count;
        return count;
    }

    public static void refreshAttrViews(XtGoodsSkuAdapter adapter) {
        adapter.updateAttrViews();
    }

    public static HashMap<Integer, String> getSelectedAttrs(XtGoodsSkuAdapter adapter) {
        return adapter.selectedAttrs;
    }

    public static OnSelectionChangeListener getListener(XtGoodsSkuAdapter adapter) {
        return adapter.listener;
    }

    public static void updateAvailableValues(XtGoodsSkuAdapter adapter) {
        adapter.computeAvailableValues();
    }

    @Override
    public int getItemCount() {
        if (attrList == null) {
            return 0;
        }
        // The extra item is the quantity row, always last at index attrList.size(); with no
        // attributes it is the only row.
        return attrList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int attrSize = attrList.size();
        if (position < attrSize && attrSize > 0) {
            return VIEW_TYPE_ATTR;
        } else {
            return VIEW_TYPE_COUNT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (VIEW_TYPE_ATTR == viewType) {
            return createAttrViewHolder(parent);
        }
        if (VIEW_TYPE_COUNT == viewType) {
            return createCountViewHolder(parent);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AttrViewHolder) {
            bindAttrViewHolder(((AttrViewHolder) holder), position);
        } else if (holder instanceof CountViewHolder) {
            bindCountViewHolder(((CountViewHolder) holder), position);
        }
    }

    @NonNull
    private RecyclerView.ViewHolder createCountViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xt_sku_count_select, parent, false);
        return new CountViewHolder(view);
    }

    /**
     * 绑定绑定值 设置监听
     */
    private void bindCountViewHolder(CountViewHolder holder, int position) {
        AddAndSubtractView countView = holder.countView;
        // The listener is built around this adapter and replaced on each bind.
        countView.setOnNumberValueChangeListener(new CountChangeListener2(this));
        countView.setMaxAndValue(currentCount, maxCount);
    }

    public void setCount(int current, int max) {
        // Ignored when there are no attribute rows; otherwise only the quantity row at index
        // attrList.size() is rebound.
        if (attrList.size() > 0) {
            maxCount = max;
            currentCount = current;
            notifyItemChanged(attrList.size());
        }
    }

    @NonNull
    private AttrViewHolder createAttrViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xt_sku_select, parent, false);
        return new AttrViewHolder(view);
    }

    private void bindAttrViewHolder(AttrViewHolder holder, int position) {
        Attrs entity = attrList.get(position);
        holder.nameView.setText(entity.getAttrkeyName());

        QMUIFloatLayout valueLayout = holder.valueLayout;
        ArrayList<AttrValues> valueList = entity.getAttrvalues();
        // Chips are rebuilt from scratch on every bind, so a recycled holder never keeps another
        // row's values.
        valueLayout.removeAllViews();
        if (CollectionUtils.isNotEmpty(valueList)) {
            TextView[] attrViews = new TextView[valueList.size()];
            for (int i = 0; i < valueList.size(); i++) {
                TextView attrView = createAttrView(valueList.get(i), holder);
                valueLayout.addView(attrView);
                attrViews[i] = attrView;
            }
            // Storing the new chips before recomputing lets updateAttrViews restyle this row
            // together with every row already bound.
            this.attrViews[position] = attrViews;
            // computeAvailableValues appends into keyBuilder, so it must exist before that call;
            // this is where it is created.
            keyBuilder = new StringBuilder();
            computeAvailableValues();
            updateAttrViews();
        }
    }

    public String getSelectedCount() {
        // An empty or zero quantity is reported as 1.
        if (selectedCount.isEmpty() || selectedCount.equals("0")) {
            return String.valueOf(1);
        }
        return selectedCount;
    }

    public void setData(ArrayList<Attrs> attrList,
                        ArrayList<Stocks> stocksList,
                        HashMap<Integer, String> selectedAttrs,
                        OnSelectionChangeListener listener) {
        this.attrList = attrList;
        // The caller's map object itself is kept, so selections made here are visible to the
        // caller.
        this.selectedAttrs = selectedAttrs;
        this.stockMap = CollectionUtil.listToMap(stocksList);
        // Each row starts with a zero-length chip array until that row is bound.
        attrViews = new TextView[this.attrList.size()][0];
        this.listener = listener;
        notifyDataSetChanged();
    }

    /**
     * For each row, starts from all its non-null value ids and removes those whose stock key,
     * built from the current selection with that value in the row's place, is absent from
     * stockMap.
     */
    private void computeAvailableValues() {
        for (int i = 0; i < attrList.size(); i++) {
            List<AttrValues> valueList = attrList.get(i).getAttrvalues();
            if (CollectionUtils.isNotEmpty(valueList)) {
                List<String> availableIds = new ArrayList<>();
                for (AttrValues valuesEntity : valueList) {
                    if (valuesEntity.getAttrvalueId() != null) {
                        availableIds.add(valuesEntity.getAttrvalueId().toString());
                    }
                }

                for (AttrValues valuesEntity : valueList) {
                    Integer id = valuesEntity.getAttrvalueId();
                    // Ids equal to a selected value in any row are skipped and so stay available.
                    if (id == null || selectedAttrs.values().contains(id.toString())) {
                        continue;
                    }

                    // The row already has a choice: the key is built from every selected row in
                    // the map's key order, with the candidate substituted for this row's choice.
                    if (selectedAttrs.get(i) != null && selectedAttrs.get(i).trim().length() > 0) {
                        for (int index : selectedAttrs.keySet()) {
                            if (keyBuilder.length() != 0) {
                                keyBuilder.append(";");
                            }
                            if (i == index) {
                                keyBuilder.append(id.toString());
                            } else {
                                keyBuilder.append(selectedAttrs.get(index));
                            }
                        }

                        if (!stockMap.keySet().contains(keyBuilder.toString())) {
                            availableIds.remove(id.toString());
                        }

                    } else {
                        // The row has no choice: the key covers the selected rows plus this row,
                        // sorted ascending so the ids appear in row order.
                        Integer[] sortedArr = new Integer[selectedAttrs.keySet().size() + 1];
                        selectedAttrs.keySet().toArray(sortedArr);
                        sortedArr[selectedAttrs.size()] = i;

                        //冒泡排序
                        for (int j = 0; j < sortedArr.length - 1; j++) {
                            for (int k = 0; k < sortedArr.length - j - 1; k++) {
                                if (sortedArr[k] > sortedArr[k + 1]) {
                                    int temp = sortedArr[k];
                                    sortedArr[k] = sortedArr[k + 1];
                                    sortedArr[k + 1] = temp;
                                }
                            }
                        }

                        //拼接key
                        for (int index : sortedArr) {
                            if (keyBuilder.length() != 0) {
                                keyBuilder.append(";");
                            }

                            if (selectedAttrs.get(index) != null && selectedAttrs.get(index).trim().length() > 0) {
                                keyBuilder.append(selectedAttrs.get(index));
                            } else {
                                keyBuilder.append(id);
                            }
                        }

                        if (!stockMap.keySet().contains(keyBuilder.toString())) {
                            availableIds.remove(id.toString());
                        }
                    }
                    // Clearing per candidate keeps one candidate's key from prefixing the next.
                    keyBuilder.setLength(0);
                }

                // Replaces any earlier list for this row.
                availableValues.put(i, availableIds);
            }
        }
    }

    private void updateAttrViews() {
        for (int i = 0; i < attrViews.length; i++) {
            List<String> availableValuesId = availableValues.get(i);
            String selectedId = selectedAttrs.get(i);
            // Chip tags hold the value id, compared as a string with the selection and the
            // available ids.
            for (TextView valueView : attrViews[i]) {
                String valueId = valueView.getTag().toString();
                // A selected chip keeps whatever enabled state it already had; only its look
                // changes.
                if (!TextUtils.isEmpty(selectedId) && valueId.equals(selectedId)) {
                    //选中的
                    valueView.setBackgroundResource(R.drawable.shape_round_sku_selected);
                    valueView.setTextColor(AppUtilsKt.getColorById(R.color.colorPrimary));
                } else if (availableValuesId != null && availableValuesId.contains(valueId)) {
                    //可用的
                    valueView.setEnabled(true);
                    valueView.setBackgroundResource(R.drawable.shape_round_sku_normal);
                    valueView.setTextColor(AppUtilsKt.getColorById(R.color.color_333));
                } else {
                    //不可用的
                    valueView.setEnabled(false);
                    valueView.setBackgroundResource(R.drawable.shape_round_sku_empty);
                    valueView.setTextColor(AppUtilsKt.getColorById(R.color.color_dada));
                }
            }
        }
    }

    private TextView createAttrView(AttrValues values, AttrViewHolder holder) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView attrView = new TextView(holder.valueLayout.getContext());
        attrView.setPadding(SizeConverter.dpToPx(20.0F),
                SizeConverter.dpToPx(6.0F),
                SizeConverter.dpToPx(20.0F),
                SizeConverter.dpToPx(6.0F));
        attrView.setBackgroundResource(R.drawable.shape_round_sku_normal);
        attrView.setTextColor(AppUtilsKt.getColorById(R.color.color_333));
        attrView.setLayoutParams(params);
        attrView.setText(values.getAttrvalueName());
        // The id tag is what updateAttrViews matches against selections and availability.
        attrView.setTag(values.getAttrvalueId());
        // Taps go to AttrClickListener, which receives this adapter, the holder and the tapped
        // value.
        attrView.setOnClickListener(new AttrClickListener(this, holder, values));
        return attrView;
    }

    /**
     * Tapping the chosen value again clears the row, and a different value replaces it. When the
     * row was empty and the value is not in its available list, every other choice is dropped
     * first so only the new one remains; if the row has no list yet, other choices are kept.
     */
    public void selectAttr(int index, String attrId) {
        String attr = selectedAttrs.get(index);
        if (!TextUtils.isEmpty(attr)) {
            if (attrId.equals(attr)) {
                //移除已选择
                selectedAttrs.remove(index);
            } else {
                selectedAttrs.put(index, attrId);
            }
        } else {
            List<String> avs = availableValues.get(index);
            if (avs != null && !avs.contains(attrId)) {
                selectedAttrs.clear();
            }
            selectedAttrs.put(index, attrId);

        }
    }

    /**
     * Holds the attribute name label and the float layout that wraps the value chips.
     */
    public static class AttrViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public QMUIFloatLayout valueLayout;

        public AttrViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.skuAttrName);
            valueLayout = itemView.findViewById(R.id.skuAttrFloatLayout);
        }
    }

    public static class CountViewHolder extends RecyclerView.ViewHolder {
        public AddAndSubtractView countView;

        public CountViewHolder(@NonNull View itemView) {
            super(itemView);
            countView = itemView.findViewById(R.id.skuCountView);
        }
    }

    /**
     * Receives the selection map; this adapter only stores the listener and exposes it through
     * getListener.
     */
    public interface OnSelectionChangeListener {
        void onSelectionChanged(HashMap<Integer, String> selectedAttrs);
    }
}
