/*
 * Lists questions as radio buttons in a RecyclerView and lets at most one be chosen across all
 * rows. A click unchecks the previously clicked button, records the new position, and writes the
 * choice into static fields of AskAstrologerActivity for that screen to read. The last question is
 * highlighted, and choosing it reveals the explanation layout passed in by the caller. Because
 * rows are recycled, each bind re-derives the checked state from mSelectedPosition rather than
 * from the button itself.
 */
package com.evvoto.horoscope.astrology.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.AskAstrologerActivity;

import java.util.ArrayList;

public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.ViewHolder> {

    private Context context;
    ArrayList<String> questionList;
    private LinearLayout llExplain;

    /**
     * The button most recently clicked or bound at the selected position. It is kept so that the
     * next click on another row can uncheck it.
     */
    private RadioButton mSelectedRB;
    /**
     * A value of -1 means nothing has been chosen yet.
     */
    private int mSelectedPosition = -1;
    private LayoutInflater layoutInflater;

    public QuestionsAdapter(Context context, ArrayList<String> questionList, LinearLayout llExplain) {

        this.context = context;
        this.questionList = questionList;
        this.llExplain = llExplain;
        layoutInflater= LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.row_question, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.radioButton.setText(questionList.get(position).toString());

        // The last question gets the highlight colour. Other rows restore the colours saved when
        // their holder was created, so a recycled last-row view does not keep the highlight.
        if(position==getItemCount()-1){
            holder.radioButton.setTextColor(context.getResources().getColor(R.color.colorTopBar));
        }else{
            holder.radioButton.setTextColor(holder.defaultTextColors);
        }

        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click listener captures this bind's position. Because it is reassigned on
                // every bind, a recycled button always reports its current row.
                if (position != mSelectedPosition && mSelectedRB != null) {
                    mSelectedRB.setChecked(false);
                }

                AskAstrologerActivity.isQuestionRatioCheck=true;

                mSelectedPosition = position;
                mSelectedRB = (RadioButton)v;
                AskAstrologerActivity.selectedQuestion=mSelectedRB.getText().toString();

                // Choosing the last question, for example index 4 of 5 questions, shows the
                // explanation area. Any other choice hides it.
                if (questionList.size()==mSelectedPosition+1){
                    llExplain.setVisibility(View.VISIBLE);
                    focusOnViewExplain();
                }else {
                    llExplain.setVisibility(View.GONE);
                }
            }
        });


        // The check state comes only from the stored position. Recomputing the flag keeps it true
        // whenever any selection exists, even while binding unselected rows.
        if(mSelectedPosition != position){
            holder.radioButton.setChecked(false);
            AskAstrologerActivity.isQuestionRatioCheck=mSelectedPosition != -1;
        }else{
            holder.radioButton.setChecked(true);
            // When the selected row is rebound into a different holder, the reference is moved to
            // the visible button, so a later click unchecks the button that is actually on screen.
            if (mSelectedRB != null && holder.radioButton != mSelectedRB) {
                mSelectedRB = holder.radioButton;
                mSelectedRB.setChecked(true);
                AskAstrologerActivity.isQuestionRatioCheck=true;
            }
        }
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        RadioButton radioButton;
        ColorStateList defaultTextColors;

        public ViewHolder(View itemView) {
            super(itemView);

            radioButton = (RadioButton) itemView.findViewById(R.id.radioBtn);
            // The theme's text colours are captured before any highlight is applied, so non-last
            // rows can be reset to them.
            defaultTextColors = radioButton.getTextColors();
        }
    }

    private void focusOnViewExplain(){
    }
}
