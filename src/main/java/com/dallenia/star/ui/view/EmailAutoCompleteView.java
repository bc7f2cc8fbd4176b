/*
 * Suggests full email addresses by appending each fixed domain suffix to whatever has been typed.
 * A TextWatcher rebuilds the adapter's list after every edit and opens the dropdown itself.
 * SuggestionFilter passes that list through unchanged and never matches it against the constraint,
 * so the watcher alone decides what is shown.
 */
package com.dallenia.star.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import app.context.AppContext;
import app.context.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import xiaofei.library.hermes.R;

public class EmailAutoCompleteView extends AppCompatAutoCompleteTextView {

    /**
     * The order of entries is the order in which suggestions appear.
     */
    public static final String[] EMAIL_SUFFIXES = new String[] {"@gmail.com", "@outlook.com", "@aol.com", "@yahoo.com", "@zoho.com"};

    public static String[] getSuffixes() {
        return EMAIL_SUFFIXES;
    }

    public EmailAutoCompleteView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setupAutoComplete(context);
    }

    public final void setupAutoComplete(Context context) {
        final SuggestionAdapter adapter = new SuggestionAdapter(context);
        setAdapter(adapter);
        addTextChangedListener(new TextWatcher() {
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                adapter.items.clear();
                if (input.length() > 0) {
                    for (int i = 0; i < getSuffixes().length; i++) {
                        adapter.items.add(input + getSuffixes()[i]);
                    }
                }
                adapter.notifyDataSetChanged();
                // The dropdown is opened only while the host is not finishing. Any exception from
                // showing the popup is swallowed, so an edit never crashes the view.
                if (!AppContext.isFinishing(getContext())) {
                    try{
                        showDropDown();
                    } catch (Exception ignore) {}
                }
            }
        });
        // This threshold applies to the widget's own filter-driven popup. The explicit
        // showDropDown call above ignores it.
        setThreshold(3);
    }

    public class SuggestionAdapter extends BaseAdapter implements Filterable {

        public Context context;
        public List<String> items;
        public SuggestionFilter filter;

        public SuggestionAdapter(Context context) {
            this.context = context;
            this.items = new ArrayList<>();
        }

        @Override
        public int getCount() {
            // Null guards keep the adapter usable even if items is ever null, reporting no rows.
            return this.items == null ? 0 : this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items == null ? null : this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Filter getFilter() {
            if (this.filter == null) {
                this.filter = new SuggestionFilter();
            }
            return this.filter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Styling is applied only when a new row is created; recycled rows keep theirs and
            // only their text is replaced.
            if (convertView == null) {
                TextView view = new TextView(this.context);
                view.setTextColor(getContext().getColor(R.color.title));
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                int pad = DensityUtils.dpToPx(4.0F);
                view.setPadding(pad, pad, pad, pad);
                convertView = view;
            }
            TextView text = (TextView) convertView;
            text.setText(this.items.get(position));
            return text;
        }

        public class SuggestionFilter extends Filter {

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults result = new FilterResults();
                // The constraint is ignored: the filter recreates items if it is null and returns
                // the current list as it is.
                if (SuggestionAdapter.this.items == null) {
                    SuggestionAdapter.this.items = new ArrayList<>();
                }
                result.values = SuggestionAdapter.this.items;
                result.count = SuggestionAdapter.this.items.size();
                return result;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // With no suggestions the data set is invalidated, so the dropdown shows no rows.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }
    }

}
