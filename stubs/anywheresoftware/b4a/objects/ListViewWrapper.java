// Runtime stand-in (stubs/): a list of single-line items, each with its return value; ItemClick gives
// the position and that value.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private final SingleLineLayout singleLine = new SingleLineLayout();
    private final ArrayList<Object[]> items = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position)[1];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            TextView t = new TextView(parent.getContext());
            TextView template = singleLine.Label.getObject();
            t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
            t.setTextColor(template.getTextColors());
            t.setGravity(android.view.Gravity.CENTER_VERTICAL);
            t.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, singleLine.itemHeight));
            t.setText((CharSequence) items.get(position)[0]);
            return t;
        }
    };

    public static class SingleLineLayout {
        public LabelWrapper Label = new LabelWrapper();
        int itemHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        public void setItemHeight(int height) {
            itemHeight = height;
        }
    }

    @Override
    protected View createView(BA ba) {
        ListView lv = new ListView(ba.context);
        lv.setAdapter(adapter);
        singleLine.Label.setObject(new TextView(ba.context));
        return lv;
    }

    public SingleLineLayout getSingleLineLayout() {
        return singleLine;
    }

    public void AddSingleLine2(CharSequence text, Object returnValue) {
        items.add(new Object[] {text, returnValue});
        adapter.notifyDataSetChanged();
    }

    public void Clear() {
        items.clear();
        adapter.notifyDataSetChanged();
    }
}
