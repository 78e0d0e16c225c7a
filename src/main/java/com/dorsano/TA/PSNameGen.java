/*
 * Builds a random fictional persona on a button press, using the gender choice from a radio group.
 * onCheckedChanged stores that choice in answer. The click handler uses it to draw a first and
 * last name from database tables, then random age, film count, nominations, awards, birth city and
 * measurements, and writes them into the text views. The DataBaseHelper is created and opened in
 * onCreate and closed in onDestroy, so the click handler relies on it staying open in between.
 */
package com.dorsano.TA;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.Random;

public class PSNameGen extends Activity implements RadioGroup.OnCheckedChangeListener{
	/**
	 * Stays -1 until a radio button is picked, then holds 1 (male), 2 (female) or 3 (random).
	 */
	int answer;
	int movienum;
	int nomination;
	int awards;
	int m1;
	int m2;
	int m3;
	int age;
	int measurements;
	/**
	 * Records which name set was actually drawn, so text colour and measurements match the names
	 * even when answer is 3.
	 */
	int mf;
	String city;
	String firstname;
	String lastname;
	String cupSize;
	DataBaseHelper myDbHelper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.main);
		answer=-1;

		myDbHelper = new DataBaseHelper(this);

		try {
			// createDataBase must run before openDataBase, and an IOException here is rethrown as
			// an Error, which ends the activity.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			myDbHelper.openDataBase();
		} catch(SQLException sqle){
			throw sqle;
		}
	
	RadioGroup radgroup = (RadioGroup)findViewById(R.id.radgrp1);
	radgroup.setOnCheckedChangeListener(this);
	
	Button nxtans = (Button)findViewById(R.id.gen);
	final Random generator = new Random();
	final TextView FName= (TextView)findViewById(R.id.firstname);
	final TextView LName= (TextView)findViewById(R.id.lastname);
	final TextView tItle= (TextView)findViewById(R.id.title);
	final TextView pRofile= (TextView)findViewById(R.id.profile);
	final TextView aWards= (TextView)findViewById(R.id.awards);
	final TextView mEasurements= (TextView)findViewById(R.id.measurements);
	final TextView eNjoy= (TextView)findViewById(R.id.enjoy);
	
	nxtans.setOnClickListener(new View.OnClickListener() {
		public void onClick(View view) {
			// Ignores clicks until a gender has been chosen.
			if(answer > 0){
				if(answer == 1){
					// nextInt(max)+1 yields a row id from 1 to maxRowId inclusive (max 50 gives
					// 1..50), and nextInt throws if the table reports 0.
					firstname = myDbHelper.getItem(generator.nextInt(myDbHelper.maxRowId("malefirstnames"))+1,"malefirstnames");
					lastname = myDbHelper.getItem(generator.nextInt(myDbHelper.maxRowId("malelastnames"))+1,"malelastnames");
					mf=1;
				}
				if(answer == 2){
					firstname = myDbHelper.getItem(generator.nextInt(myDbHelper.maxRowId("femalefirstnames"))+1,"femalefirstnames");
					lastname = myDbHelper.getItem(generator.nextInt(myDbHelper.maxRowId("femalelastnames"))+1,"femalelastnames");
					mf=2;
				}
				if(answer == 3){
					// odd or even picks male or female names
					int n = generator.nextInt();
					// n%2 is -1 for negative odd n, so testing != 0 catches every odd value where
					// == 1 would not.
					if(n%2!=0){
						firstname = myDbHelper.getItem(generator.nextInt(myDbHelper.maxRowId("malefirstnames"))+1,"malefirstnames");
						lastname = myDbHelper.getItem(generator.nextInt(myDbHelper.maxRowId("malelastnames"))+1,"malelastnames");
						mf=1;
					}
					else{
						firstname = myDbHelper.getItem(generator.nextInt(myDbHelper.maxRowId("femalefirstnames"))+1,"femalefirstnames");
						lastname = myDbHelper.getItem(generator.nextInt(myDbHelper.maxRowId("femalelastnames"))+1,"femalelastnames");
						mf=2;
					}
				}
				
				age=generator.nextInt(10)+18;
				// Age runs 18..27, and each year over 18 adds 20 films, so age 21 gives 60 plus
				// 0..149, that is 60..209.
				movienum = (((age-18)*20))+generator.nextInt(150);
				nomination = generator.nextInt(10);
				// Awards range over 0..nomination, so they never exceed nominations, and the +1
				// keeps the bound positive when nomination is 0.
				awards = generator.nextInt(nomination+1);
				city =myDbHelper.getItem(generator.nextInt(myDbHelper.maxRowId("cities"))+1,"cities");
					
								
				FName.setText(firstname);
				LName.setText(lastname);
				tItle.setText("Your Sexy Porn Star Name will forever (or until you regenerate your name) be known as: \n");
				aWards.setText("Awards: \n "+nomination+" AVN Nomination, "+awards+" AVN Awards\n");
				eNjoy.setText("Have fun!!");
				
				pRofile.setText("Profile: \n Your name is "+firstname+" "+lastname+", you were born in "+city+". You are "+age+" years old, and you've starred in "+movienum+" movies!\n");
				
				if(mf==1){
					FName.setTextColor(getResources().getColor(R.color.blue));
					LName.setTextColor(getResources().getColor(R.color.blue));
					// Gives a single value from 12 to 17.
					measurements=generator.nextInt(6)+12;
					mEasurements.setText("Measurements: \n"+measurements+" (the only one that matters)\n");
				}
				else{
					FName.setTextColor(getResources().getColor(R.color.pink));
					LName.setTextColor(getResources().getColor(R.color.pink));
					// m1 runs 32..36, m2 22..26 and m3 32..35.
					m1=generator.nextInt(5)+32;
					m2=generator.nextInt(5)+22;
					m3=generator.nextInt(4)+32;
					// c is 0..3, so the default branch handles only 3.
					int c=generator.nextInt(4);		
					switch(c){
						case 0:
							cupSize="B";
							break;
						case 1:
							cupSize="C";
							break;
						case 2:
							cupSize="D";
							break;
	    				default:
							cupSize="DD";
							break;
					}
				
					mEasurements.setText("Measurements: \n "+m1+cupSize+" - "+m2+" - "+m3+"\n");

				}
				
			}
			}	
	});			
}

	@Override
	protected void onDestroy() {
		// Releases the helper opened in onCreate before the activity is torn down.
		myDbHelper.close();
		super.onDestroy();
	}
 
	/**
	 * Any other checked id leaves answer unchanged.
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(checkedId == R.id.male){
			answer = 1;
			}
		if(checkedId == R.id.female){
			answer = 2;
			}
		if(checkedId == R.id.surprise){
			answer = 3;
			}
		}
}
