/*
 * Shows a fixed two-row offer list for two yantra products, pairing localized names, descriptions
 * and images with prices taken from an MPanchangProductCatalog. The constructor fills three
 * parallel arrays and the priceModels list in the same order, vyapar then navgrah, so one row
 * position indexes all of them. Binding builds the actual and offer price strings, colors part of
 * each, strikes through the actual price, and hides the offer report text when the stored country
 * code is set to something other than IN. Tapping a row opens YantraAactivity with that row's
 * prices and the whole catalog.
 */
package com.evvoto.horoscope.astrology.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.YantraAactivity;
import com.evvoto.horoscope.astrology.model.productcatalog.IN;
import com.evvoto.horoscope.astrology.model.productcatalog.MPanchangProductCatalog;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;

import java.util.ArrayList;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.ViewHolder> {

    private Context context;
    /**
     * Parallel to thumbnel and priceModels; index 0 is the vyapar yantra and index 1 the navgrah
     * yantra.
     */
    String[] product_name,product_desc;
    Integer[] thumbnel;
    MPanchangProductCatalog mPanchangProductCatalog;
    /**
     * Holds only the IN price entry of each yantra, so the shown prices come from that entry
     * whatever the stored country code is.
     */
    private ArrayList<IN> priceModels;
    String country_code;

    public OfferAdapter(Context context, MPanchangProductCatalog mPanchangProductCatalog) {
        this.context = context;
        product_name = new String[]{context.getResources().getString(R.string.vyapar_yantra),context.getResources().getString(R.string.navgrah_yantra)};
        product_desc=new String[]{context.getResources().getString(R.string.vyapar_desc),context.getResources().getString(R.string.navgrah_desc)};
        thumbnel = new Integer[]{R.drawable.vyapar_yantra,R.drawable.navgrah_yantra};
        this.mPanchangProductCatalog = mPanchangProductCatalog;
        priceModels = new ArrayList<>();
        priceModels.add(mPanchangProductCatalog.getBusinessYantraPrice().getIN());
        priceModels.add(mPanchangProductCatalog.getNavgrahYantraPrice().getIN());
        // May be null when no location string is stored; a null code leaves the offer report
        // visible.
        country_code=SharedPrefUtil.getSharedPrefUtil(context).getLocationString("country_code");
    }

    @Override
    public OfferAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_offer, parent, false);
        return new OfferAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OfferAdapter.ViewHolder holder, final int position) {
        // Both strings join a label, the currency string and the price with single spaces.
        String ActualPrice=context.getString(R.string.price_one)+" "+context.getString(R.string.Rs)+" "+priceModels.get(position).getActualPrice();
        String OfferPrice=context.getString(R.string.offer_price1)+" "+context.getString(R.string.Rs)+" "+priceModels.get(position).getOfferPrice();

        SpannableString spannableString = new SpannableString(ActualPrice);
        SpannableString spannableOfferPrice = new SpannableString(OfferPrice);
        Resources res = context.getResources();
        // Colors from character 7 and character 12 respectively to the end of each string; a
        // string shorter than its offset makes setSpan throw IndexOutOfBoundsException.
        spannableString.setSpan(new ForegroundColorSpan(res.getColor(R.color.colorAccent)), 7, spannableString.length(), 0);
        spannableOfferPrice.setSpan(new ForegroundColorSpan(res.getColor(R.color.colorAccent)), 12, spannableOfferPrice.length(), 0);
        holder.price.setText(spannableString);
        // ORs the strike-through flag into the existing paint flags so the other flags stay set.
        holder.price.setPaintFlags(holder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.offer_price.setText(spannableOfferPrice);

        // equalsIgnoreCase lets "in" match as well; only a non-null code other than IN hides the
        // view.
        if(country_code!=null  && !country_code.equalsIgnoreCase("IN"))
        {
                holder.offer_report.setVisibility(View.GONE);
        }
        // product_id is 1-based, so position 0 sends 1. The context must be an AppCompatActivity instance or the
        // cast throws ClassCastException.
        holder.row_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                (context).startActivity(new Intent(context, YantraAactivity.class)
                                .putExtra("product_id", position+1)
                                .putExtra("getActualPrice", priceModels.get(position).getActualPrice())
                                .putExtra("getOfferPrice", priceModels.get(position).getOfferPrice())
                                .putExtra("comboPrice", mPanchangProductCatalog));
                ((AppCompatActivity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

            }
        });

        // Position indexes the arrays built in the constructor, 0 or 1.
        holder.yantra_name.setText(product_name[position]);
        holder.yantra_desc.setText(product_desc[position]);
        holder.product_img.setImageResource(thumbnel[position]);

    }

    @Override
    public int getItemCount() {
        // Fixed at two to match the two-entry arrays and priceModels; a larger count would index
        // past them.
        return 2;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView offer_report,price, offer_price,yantra_name,yantra_desc;
        ImageView product_img;
        LinearLayout row_container;

        public ViewHolder(View itemView) {
            super(itemView);
            price=itemView.findViewById(R.id.price_tv);
            offer_price=itemView.findViewById(R.id.offer_price_tv);
            offer_report=itemView.findViewById(R.id.offer_report_tv);
            yantra_name=itemView.findViewById(R.id.yantra_name_row);
            yantra_desc=itemView.findViewById(R.id.yantra_desc_row);
            product_img=itemView.findViewById(R.id.product_img);
            row_container=itemView.findViewById(R.id.row_container);

        }
    }
}
