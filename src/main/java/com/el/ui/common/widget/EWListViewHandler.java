/*
 * Main-thread handler that pops up the word bubble. A message with what 1 carries touch
 * coordinates, optionally picks the touched word, crops the matching screen area and asks the list
 * view to show the bubble. Any other what value is ignored.
 */
package com.el.ui.common.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class EWListViewHandler extends Handler {
    final EWListView listView;

	EWListViewHandler(EWListView listView){
		super();
		this.listView = listView;
	}
    
    @Override
    public void handleMessage(Message msg) {
        int x, y;
        int winx, winy;
        
        switch(msg.what){
        case 1:
            listView.bubbleShowing = true;
            Bundle data = msg.getData();
            
            x = data.getInt("X");                //MOTION的位置
            winx = data.getInt("RawX");          //气泡的中心位置
            y = data.getInt("Y");                //MOTION的位置
            winy = data.getInt("RawY");          //气泡的中心位置

            // When the selection is fixed, the previously chosen text view and word are kept, and
            // only the bubble moves.
            if(!listView.selectionFixed){
            	listView.touchedTextView = listView.findTextView(x, y);
            	listView.selectedWord = 
        				listView.getWordAt(listView.touchedTextView.getText(), listView.getOffset(listView.touchedTextView.getLayout(), listView.touchedTextView.touchX,listView.touchedTextView.touchY));
            }
            
            // The crop is 400x100 and centred on the raw point, so RawX 500 and RawY 300 give a
            // box starting at (300, 250).
            listView.bubbleBitmap = listView.cropBitmap(listView.screenBitmap, winx - 200, winy -  50, 400, 100);
            listView.showBubble(winx, winy, 0);       
        }
    }
}
