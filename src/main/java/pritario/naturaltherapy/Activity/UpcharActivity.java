/*
 * Reads two parallel string arrays, chosen by the shared is_upchar flag, and turns each title and
 * text pair into a Remedy. The remedies appear in an ExpandableListView under the header string
 * that Static_Variable holds. An anonymous adapter serves each Remedy as a group and its one text
 * as that group's only child. Both kinds of row are drawn by one row helper using stock Android
 * list layouts. Back starts a new MainActivity and finishes this screen.
 */
package pritario.naturaltherapy.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pritario.naturaltherapy.Parent;
import pritario.naturaltherapy.R;
import pritario.naturaltherapy.Static_Variables.Static_Variable;

/**
 * Shows the header that MainActivity stored and a list of remedies: the home remedies when
 * is_upchar is set, else the uses of tulsi. Each remedy opens to show its text.
 */
public class UpcharActivity extends Activity {

    /**
     * One remedy: its title, shown by toString, and its text as its only child.
     */
    static class Remedy implements Parent<String> {
        /**
         * Shown as the group row, because the adapter's row helper prints each item through
         * toString.
         */
        final String title;
        final List<String> text;

        Remedy(String title, String text) {
            this.title = title;
            // A one-element list, so every remedy has exactly one child row, its text.
            this.text = Collections.singletonList(text);
        }

        public List<String> getChildList() {
            return text;
        }

        /**
         * Always false, so the expand loop at the end of onCreate leaves every remedy closed at
         * start.
         */
        public boolean isInitiallyExpanded() {
            return false;
        }

        @Override
        public String toString() {
            return title;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upchar);
        Static_Variable.curr_context = this;
        Static_Variable.curr_activity = this;

        ((TextView) findViewById(R.id.header)).setText(Static_Variable.header);
        // Both arrays are picked by the same flag, so the titles and texts always come from one
        // set, and the text at index i belongs to the title at index i.
        String[] titles = getResources().getStringArray(Static_Variable.is_upchar ? R.array.gharelu_titles : R.array.tulsi_titles);
        String[] texts = getResources().getStringArray(Static_Variable.is_upchar ? R.array.gharelu_texts : R.array.tulsi_texts);
        final List<Parent<String>> items = new ArrayList<>();
        // Loops over titles, so texts needs at least as many entries or texts[i] throws, and extra
        // texts are left out. For 5 titles and 5 texts the list gets 5 groups of one child each.
        for (int i = 0; i < titles.length; i++)
            items.add(new Remedy(titles[i], texts[i]));

        ExpandableListView list = findViewById(R.id.list);
        list.setAdapter(new BaseExpandableListAdapter() {
            public int getGroupCount() {
                return items.size();
            }

            public int getChildrenCount(int group) {
                return items.get(group).getChildList().size();
            }

            public Object getGroup(int group) {
                return items.get(group);
            }

            public Object getChild(int group, int child) {
                return items.get(group).getChildList().get(child);
            }

            public long getGroupId(int group) {
                // Positions serve as ids, and since hasStableIds returns false the list does not
                // rely on an id staying tied to one item.
                return group;
            }

            public long getChildId(int group, int child) {
                return child;
            }

            public boolean hasStableIds() {
                return false;
            }

            public boolean isChildSelectable(int group, int child) {
                // Child rows ignore taps; only the group rows respond, by expanding and
                // collapsing.
                return false;
            }

            public View getGroupView(int group, boolean expanded, View view, ViewGroup parent) {
                return row(android.R.layout.simple_expandable_list_item_1, getGroup(group), view, parent);
            }

            public View getChildView(int group, int child, boolean last, View view, ViewGroup parent) {
                return row(android.R.layout.simple_list_item_1, getChild(group, child), view, parent);
            }

            private View row(int layout, Object item, View view, ViewGroup parent) {
                // Reuses a recycled row when the list passes one, else inflates a new one. Both
                // stock layouts have a TextView at the root, which the cast below relies on.
                if (view == null)
                    view = getLayoutInflater().inflate(layout, parent, false);
                ((TextView) view).setText(item.toString());
                return view;
            }
        });
        // Runs after setAdapter so that the groups exist when expandGroup is called.
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).isInitiallyExpanded())
                list.expandGroup(i);
    }

    @Override
    public void onBackPressed() {
        // MainActivity finishes itself when it opens this screen, so back starts a fresh one.
        startActivity(new Intent(UpcharActivity.this, MainActivity.class));
        finish();
    }
}
