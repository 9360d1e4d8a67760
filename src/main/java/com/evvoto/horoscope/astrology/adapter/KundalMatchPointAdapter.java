/*
 * Binds a list of HoroscopeGetSet match-point entries to rows of layout_match_points_details. Each
 * row shows the guna name with the kuta string underlined, the matched and total points, and a
 * description shown as justified HTML in a WebView. The adapter keeps the caller's list reference
 * rather than a copy, so changes to that list appear only after the caller notifies the adapter.
 */
package com.evvoto.horoscope.astrology.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.HoroscopeGetSet;

import java.util.ArrayList;

public class KundalMatchPointAdapter extends RecyclerView.Adapter<KundalMatchPointAdapter.ViewHolder> {

    private Context context;
    private ArrayList<HoroscopeGetSet> arrayList;


    public KundalMatchPointAdapter(Context c, ArrayList<HoroscopeGetSet> arrayList) {
        this.context = c;
        this.arrayList = arrayList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take the parent's layout params
        // while RecyclerView attaches the view itself.
        final View convertView = LayoutInflater.from(context).inflate(R.layout.layout_match_points_details, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
            // Html.fromHtml turns the <u> tag into an underline span, so the guna name plus the
            // kuta string show as one underlined label.
            holder.txtPointsName.setText(Html.fromHtml("<u>" +arrayList.get(position).getkGunaName() + " " + context.getString(R.string.kuta) + "</u>"));
            // Appending "" makes text from whatever type the getter returns, so setText never
            // receives a bare int that Android would read as a string resource id.
            holder.txtPoints.setText(arrayList.get(position).getkMatchedpoints() + "");
            holder.txtPointsTotal.setText(arrayList.get(position).getkGunaTotalPoints() + "");
            String webText = arrayList.get(position).getkDescri();

        // Descriptions shorter than 5 characters leave the web view blank.
        if (webText.length()>=5) {
            // The description is wrapped in a minimal HTML page whose body style justifies the
            // text.
            String head = "<html><body style=\"text-align:justify\">";
            String pas = "</body></Html>";
            String myHtmlString = head + webText + pas;
            holder.webViewDis.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // The base URL is null, and the content is declared as UTF-8 HTML so non-ASCII
            // description text keeps its characters.
            holder.webViewDis.loadDataWithBaseURL(null, String.format(" %s ", myHtmlString), "text/html;charset=UTF-8",
                    "UTF-8", null);
        } else {
            // A recycled holder would otherwise keep showing the previous row's description, so
            // short texts reset the WebView to an empty page.
            holder.webViewDis.loadUrl("about:blank");
        }

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtPointsName, txtPoints, txtPointsTotal, tvNoData;
        WebView webViewDis;
        public ViewHolder(View itemView) {
            super(itemView);
            txtPointsName = (TextView) itemView.findViewById(R.id.txtPointsName);
            txtPoints = (TextView) itemView.findViewById(R.id.txtPoints);
            txtPointsTotal = (TextView) itemView.findViewById(R.id.txtPointsTotal);
            tvNoData = (TextView) itemView.findViewById(R.id.tvNoData);
            webViewDis = (WebView) itemView.findViewById(R.id.webViewDis);
        }
    }

}
