// Stands in for chihane.jdaddressselector (AddressSelector): tabs of the chosen levels over one list per level;
// picking an item asks the provider for the next level, and a level answered with null or nothing ends the choice.
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import chihane.jdaddressselector.model.Area;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

public class AddressSelector {
    private final Context context;
    private final LinearLayout view;
    private final LinearLayout tabs;
    private final ListView list;
    private final Area[][] levels = new Area[4][];
    private final Area[] chosen = new Area[4];
    private AddressProvider provider;
    private OnAddressSelectedListener listener;
    private int level;
    private int asked;

    public AddressSelector(Context context) {
        this.context = context;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        tabs = new LinearLayout(context);
        list = new ListView(context);
        view.addView(tabs);
        view.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (300 * context.getResources().getDisplayMetrics().density)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                chosen[level] = levels[level][position];
                for (int i = level + 1; i < 4; i++) {
                    chosen[i] = null;
                    levels[i] = null;
                }
                showTabs();
                if (level == 3) {
                    done();
                } else {
                    ask(level + 1, chosen[level].id);
                }
            }
        });
    }

    public void setAddressProvider(AddressProvider provider) {
        this.provider = provider;
        ask(0, 0);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return view;
    }

    private void ask(int lv, int id) {
        switch (lv) {
            case 0:
                provider.provideProvinces(new Receiver<Province>(0));
                break;
            case 1:
                provider.provideCitiesWith(id, new Receiver<City>(1));
                break;
            case 2:
                provider.provideCountiesWith(id, new Receiver<County>(2));
                break;
            default:
                provider.provideStreetsWith(id, new Receiver<Street>(3));
        }
    }

    private void done() {
        listener.onAddressSelected((Province) chosen[0], (City) chosen[1], (County) chosen[2], (Street) chosen[3]);
    }

    private void show(int lv) {
        level = lv;
        list.setAdapter(new ArrayAdapter<Area>(context, android.R.layout.simple_list_item_1, levels[lv]));
        showTabs();
    }

    private void showTabs() {
        tabs.removeAllViews();
        for (int i = 0; i < 4 && levels[i] != null; i++) {
            final int lv = i;
            TextView tab = new TextView(context);
            tab.setText(chosen[i] != null ? chosen[i].name : "请选择");
            tab.setTextColor(i == level ? Color.parseColor("#E4393C") : Color.parseColor("#333333"));
            tab.setPadding(30, 30, 30, 30);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show(lv);
                }
            });
            tabs.addView(tab);
        }
    }

    // Answers only the latest request, once: later or stale sends are dropped.
    private class Receiver<T extends Area> implements AddressProvider.AddressReceiver<T> {
        private final int lv;
        private final int seq = ++asked;

        Receiver(int lv) {
            this.lv = lv;
        }

        @Override
        public void send(List<T> data) {
            if (seq != asked) {
                return;
            }
            asked++;
            if (data == null || data.isEmpty()) {
                done();
            } else {
                levels[lv] = data.toArray(new Area[0]);
                show(lv);
            }
        }
    }
}
