/*
 * Lists the team entries of a league site with a sub label under each name. When built, it also
 * loads a standings table and a date string from the default shared preferences. Twelve rows of
 * six strings are read: rows 0 to 5 go into the central list and rows 6 to 11 into the pacific
 * list. They are read only once, so later preference changes need a new adapter.
 */
package com.valbetor.friend.jp.baseball;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbetor.friend.jp.baseball.data.SiteMenuItem;

import java.util.ArrayList;

public class TeamItemAdapter extends DefaultItemAdapter<SiteMenuItem> {

	private Context mContext;
	private String mNameXml;
	private ArrayList<String[]> mAlStandingsCentral;
	private ArrayList<String[]> mAlStandingsPacific;
	private String mStandingsDate;
	
	public TeamItemAdapter(Activity context, int rowLayoutResourceId,
			int textViewResourceId, ArrayList<SiteMenuItem> items, String nameXml) {
		super(context, rowLayoutResourceId, textViewResourceId, items);
		
		// Stays empty until readStandings loads the stored date.
		mStandingsDate = "";
		
		mContext = context;
		mNameXml = nameXml;
		
		readStandings();
	}
	
	private void readStandings() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
		mAlStandingsCentral = readStandingsCentral(sp);
		mAlStandingsPacific = readStandingsPacific(sp);
		
		mStandingsDate = sp.getString("key_standings_date", "");
		Log.d("@@@", "date: "+mStandingsDate);
	}
	
	private ArrayList<String[]> readStandingsCentral(SharedPreferences sp) {
		ArrayList<String[]> alStandings = new ArrayList<String[]>();
		for(int iRow=0; iRow<6; iRow++) {
			String[] stringsRow = readStandingsRow(iRow, sp);
			alStandings.add(stringsRow);
		}
		return alStandings;
	}
	
	private ArrayList<String[]> readStandingsPacific(SharedPreferences sp) {
		ArrayList<String[]> alStandings = new ArrayList<String[]>();
		for(int iRow=6; iRow<12; iRow++) {
			String[] stringsRow = readStandingsRow(iRow, sp);
			alStandings.add(stringsRow);
		}
		return alStandings;
	}
	
	/**
	 * Keys join the row and column with no separator, so row 7, column 3 reads "key_standings_73".
	 * A missing key yields an empty string.
	 */
	private String[] readStandingsRow(int iRow, SharedPreferences sp) {
		return new String[] {
				sp.getString("key_standings_"+iRow+"0", ""),
				sp.getString("key_standings_"+iRow+"1", ""),
				sp.getString("key_standings_"+iRow+"2", ""),
				sp.getString("key_standings_"+iRow+"3", ""),
				sp.getString("key_standings_"+iRow+"4", ""),
				sp.getString("key_standings_"+iRow+"5", "") };
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The parent builds or reuses the row; only the sub label is filled here.
		View rowView = super.getView(position, convertView, parent);
		
		TextView tvNameSub = rowView.findViewById(R.id.textViewSiteMenuNameSub); 
		
		// Labels the row with the league and its position, so position 2 on the central site shows
		// "central pos 2". Any other nameXml throws IllegalStateException.
		if(mNameXml.equals("central")) {
			tvNameSub.setText("central pos "+position);
		}
		else if(mNameXml.equals("pacific")) {
			tvNameSub.setText("pacific pos "+position);
		}
		else throw new IllegalStateException();
		
		tvNameSub.setVisibility(View.VISIBLE);
		
		return rowView;
	}

}
