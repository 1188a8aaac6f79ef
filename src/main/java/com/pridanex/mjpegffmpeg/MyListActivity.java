/*
 * Shows a three-entry list; tapping an entry vibrates for 100 ms, stores its position in a static
 * field of MyPutinGame and opens MainActivity.
 */
package com.pridanex.mjpegffmpeg;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.me.talkingputin.MyPutinGame;

public class MyListActivity extends ListActivity {
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);

    String[] items={"First", "Second", "Third"};
    
    ArrayAdapter<String> adapter=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items);
    
    setListAdapter(adapter);
  }
  
  @Override
  protected void onListItemClick(ListView l, View v, int position, long id) {
	  
	  long milliseconds = 100;
	  Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
	  vibrator.vibrate(milliseconds);
	  
	  
	  super.onListItemClick(l, v, position, id);
    
	  // Remember the selected item and return to the game's activity
      Intent intent = new Intent(MyListActivity.this, MainActivity.class);
      // Position is 0, 1 or 2 for First, Second and Third, and travels through this static field
      // rather than an Intent extra.
      MyPutinGame.myListPosition = position;
      MyListActivity.this.startActivity(intent);

  }
}
