/*
 * Shows a scoreboard dialog as a table. It has a header row with each hand's player name, one row
 * per stored score array, and a footer with each hand's game point total. newInstance puts the
 * game's hands and scoreboard into the argument bundle as Serializable values, and onCreate reads
 * them back. onCreateView builds the rows after Butter Knife binds the table and the colours.
 * onCreateDialog removes the title bar and places the window at the top centre.
 */
package com.ixreza.batak.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixreza.batak.R;
import com.ixreza.batak.entity.Game;
import com.ixreza.batak.entity.Hand;

import java.util.ArrayList;
import java.util.LinkedList;

public class ScoreBoardDialog extends DialogFragment {
    @BindView(R.id.table)
    public TableLayout mTable;
    @BindColor(R.color.colorPrimaryDark)
    public int mColorPrimaryDark;
    @BindColor(R.color.colorAccent)
    public int mColorAccent;

    private LinkedList<Hand> mHands;
    private ArrayList<int[]> mGameScores;

    /**
     * The keys HANDS and GAMESCORES are read back in onCreate, so renaming one side breaks the
     * other.
     */
    public static ScoreBoardDialog newInstance(Game game) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("HANDS", game.Hands);
        arguments.putSerializable("GAMESCORES", game.GameState.Scoreboard);
        ScoreBoardDialog fragment = new ScoreBoardDialog();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // The unchecked casts assume the values stored by newInstance. A fragment created without
        // newInstance has null arguments and fails here.
        mHands = (LinkedList<Hand>) arguments.getSerializable("HANDS");
        mGameScores = (ArrayList<int[]>) arguments.getSerializable("GAMESCORES");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_score_board, container, false);
        // Binding must come before the loops below, because they read mTable and both colours.
        ButterKnife.bind(this, view);

        // Width 0 with weight 1 gives each cell an equal share of the row. One params object is
        // reused for every cell.
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        TableRow header = new TableRow(getContext());
        header.setBackgroundColor(mColorPrimaryDark);
        for (Hand hand : mHands) {
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setText(hand.Player().Name);
            header.addView(tv);
        }
        mTable.addView(header);

        // Each int array becomes one row, with one cell per entry in order. Its columns line up
        // with the header only when the array holds one score per hand, in hand order.
        for (int[] scores : mGameScores) {
            TableRow row = new TableRow(getContext());
            for (int score : scores) {
                TextView tv = new TextView(getContext());
                tv.setLayoutParams( params);
                tv.setGravity(Gravity.CENTER);
                tv.setText(String.valueOf(score));
                row.addView(tv);
            }
            mTable.addView(row);
        }

        TableRow footer = new TableRow(getContext());
        footer.setBackgroundColor(mColorAccent);
        // Footer cells follow the same hand order as the header, so each total sits under its
        // player's name.
        for (Hand hand : mHands) {
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER);
            tv.setText(String.valueOf(hand.GamePoint()));
            footer.addView(tv);
        }
        mTable.addView(footer);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must be called before the dialog's content is set, so it runs here, right
        // after the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        return dialog;
    }
}
