/*
 * Builds a sixteen-row table of divisional charts and fills it with planet house numbers. A first
 * pass inflates one striped row per title. A second pass asks FeatchDataClass for the house list
 * of each row index. It then writes each listed planet's planet_no into the cell whose position
 * equals that planet's index in GlobleClass.planet_name. The second pass finds rows by child
 * index, so it must run after every row has been added.
 */
package com.evvoto.horoscope.astrology.uiview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.FeatchDataClass;
import com.evvoto.horoscope.astrology.model.GlobleClass;
import com.evvoto.horoscope.astrology.model.HouseModelClass;

import java.util.ArrayList;

public class TableFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.table_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView toptextlagna = (TextView) view.findViewById(R.id.title_top_tv);

        LinearLayout parent_layout = (LinearLayout) view.findViewById(R.id.parent_layout);
        // Sixteen titles, one per row; both loops below hard-code 16, so the array length, the row
        // count and the table_num range must stay equal.
        String[] title = {getString(R.string.lagna),
                getString(R.string.IDS_hora),
                getString(R.string.IDS_dhreka),
                getString(R.string.IDS_chatumasha),
                getString(R.string.IDS_saptma),
                getString(R.string.IDS_navma),
                getString(R.string.IDS_dashma),
                getString(R.string.IDS_dwadasha),
                getString(R.string.IDS_shodasha),
                getString(R.string.IDS_vimshamasha),
                getString(R.string.IDS_charurvims),
                getString(R.string.IDS_saptvims),
                getString(R.string.IDS_trishma),
                getString(R.string.IDS_khaveda),
                getString(R.string.IDS_akshveda),
                getString(R.string.IDS_shashtimasha)};
        // Runs before planet_name is read; the order of that list sets which column of a row each
        // planet's number lands in.
        GlobleClass.setPlanetNames(getContext());
        ArrayList<String> planet_name1 = GlobleClass.planet_name;
        LinearLayout planate_names = (LinearLayout) view.findViewById(R.id.planate_names);


        for (int i = 0; i < 16; i++) {
            View child = LayoutInflater.from(getActivity()).
                    inflate(R.layout.table_child_layout, parent_layout, false);
            LinearLayout table_child_ll = (LinearLayout) child.findViewById(R.id.table_child_ll);
            TextView layoutview = (TextView) child.findViewById(R.id.tv_table_title);

            layoutview.setText(title[i]);
            if (i % 2 == 0)
                table_child_ll.setBackgroundColor(getResources().getColor(R.color.tab_back));
            else
                table_child_ll.setBackgroundColor(getResources().getColor(R.color.white));

            // Rows are appended in index order, so row i is expected at child i of parent_layout
            // when the fill pass calls getChildAt(table_num).
            parent_layout.addView(child);
        }

        FeatchDataClass fetchdata = new FeatchDataClass();

        for (int table_num = 0; table_num < 16; table_num++) {


            ArrayList<HouseModelClass> houseNumsLagna = fetchdata.getDataForHouse(fetchdata.getString(table_num));
            for (int h = 0; h < houseNumsLagna.size(); h++) {
                HouseModelClass dvhmc = houseNumsLagna.get(h);
                String[] planetNums = null;
                try {
                    // Skips both a missing name and the literal text "null"; planetNums then stays
                    // null and the entry writes nothing.
                    if (dvhmc.getPlanet_name() != null && !dvhmc.getPlanet_name().equalsIgnoreCase("null")) {
                        // One entry may name several planets separated by spaces; every matching
                        // name gets that entry's planet_no, so two names fill two columns with the
                        // same number.
                        planetNums = dvhmc.getPlanet_name().split(" ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (planetNums != null) {
                    for (int j = 0; j < planetNums.length; j++) {
                        for (int k = 0; k < planet_name1.size(); k++) {


                            // Case-insensitive match; k is both the list index and the column
                            // index inside horizontal_planet_num.
                            if (planet_name1.get(k).equalsIgnoreCase(planetNums[j] + "")) {
                                // A missing row or column, or a child of another type, throws
                                // here; the exception is printed, that cell keeps its inflated
                                // text and the loops go on.
                                try {
                                    LinearLayout konsa_horizontal = (LinearLayout) parent_layout.getChildAt(table_num);
                                    LinearLayout horizontal_planet_num = (LinearLayout) konsa_horizontal.findViewById(R.id.horizontal_planet_num);
                                    TextView textPlanetNum = (TextView) horizontal_planet_num.getChildAt(k);
                                    textPlanetNum.setText(dvhmc.getPlanet_no() + "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
