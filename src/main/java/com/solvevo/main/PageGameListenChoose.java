/*
 * Runs a listening card game built from the first topic of the page in the "page" intent extra.
 * The stem is spoken aloud and the learner taps one of up to four image cards. While the cards are
 * bound, the card whose name equals the stem is remembered as the correct one. Each tap stores the
 * tapped card's name under the game id, shows a happy or sad face, and marks the correct card on
 * the radios. The check button, enabled by the first tap, submits the answers for the page and
 * closes the screen with result code 1.
 */
package com.solvevo.main;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.android.dtools.util.AppLog;
import com.android.dtools.util.CommonUtils;
import com.el.android.service.util.ImageUrls;
import com.el.android.service.util.PageTopics;
import com.el.android.service.speech.XunfeiSpeechSynthesizer;
import com.el.ui.common.widget.LCImageRadio;
import com.galvivo.college.beans.tr.Page;
import com.galvivo.college.beans.tr.games.Card;
import com.galvivo.college.beans.tr.games.OptionCardGame;
import com.iflytek.cloud.SynthesizerListener;
import com.solvevo.main.base.PageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageGameListenChoose extends PageActivity implements View.OnClickListener{

	private Button checkButton;
    private ImageView resultImage;
    private ImageView playImage;
    private Page page;
    private OptionCardGame game;
    private final String tag = "PageGameListenChoose";
    /**
     * Four slots, one per radio in the layout; card index i drives optionRadios[i].
     */
    private LCImageRadio[] optionRadios = new LCImageRadio[4];
    /**
     * Index of the correct card, set by markCorrectOption. It stays -1 if no card name matches the
     * stem, and then every tap shows the sad face.
     */
    private int selectedIndex=-1;
    /**
     * Keyed by game id, so a later tap replaces the earlier answer instead of adding one.
     */
    private Map answers=new HashMap();
    AnimationDrawable playAnimation; 
	public SynthesizerListener synthesizerListener = new ListenChooseSpeechListener(this);

    protected void selectOption(int pos){
    	checkButton.setEnabled(true);
    	
    	// The answer is stored before the correctness check, so a wrong tap overwrites an earlier
    	// right one.
    	answers.put(game.getId(), game.getCards()[pos].getName());
    	if(selectedIndex==pos)
    	{
    		updateResultImage(true);
    	}else
    	{
    		updateResultImage(false);
    	}
    	// Loops over the cards, not the radios, so only radios that have a card are updated; the
    	// answer mark goes on the correct card, not on the tapped one.
    	for (int i = 0; i < game.getCards().length; i++) {
    		if(i==selectedIndex)
        	{
    			optionRadios[i].showAnswer(true);
        	}else
        	{
        		optionRadios[i].showAnswer(false);
        	}
		}
    }
    
    /**
     * 设置正确项
     */
    protected void markCorrectOption(int i,String iname)
    {
    	AppLog.logInfo(tag, "index:"+i+"=="+iname+"=="+game.getStem());
    	// Exact, case-sensitive match; with stem "apple" and cards "Apple", "apple", index 1 is
    	// marked. If several names match, the last one wins.
    	if(game.getStem().equals(iname))
    	{
    		selectedIndex=i;
    	}
    }
    
    /**
     * 保存本项分数
     */
    @Override
    protected void saveList(List list,String custId)
    {
    	super.saveList(list, custId);
    }
    
    protected void updateResultImage(boolean isSelected)
    {
    	if(isSelected)
    	{
    		resultImage.setImageResource(R.drawable.icon_xiaolian);
    		// Runs on every correct tap, so tapping the right card twice saves twice. A correct pick
    		// is the card named by the stem.
    		saveList(Arrays.asList(game.getStem()),game.getId());
    	}else
    	{
    		resultImage.setImageResource(R.drawable.icon_kulian);
    	}
    	resultImage.setVisibility(View.VISIBLE);
    }
    
    protected void initCards()
    {
     	Card[] cards=game.getCards();
    	if(cards!=null)
    	{
    		AppLog.logInfo(tag, "cards:"+cards.length);
    		for (int i= 0; i < cards.length; i++) {
    			
    			// Runs before any listener is attached, so selectedIndex is final before the first
    			// tap.
    			markCorrectOption(i, cards[i].getName());
    			
    			// Gives each card a random tilt so the cards do not line up evenly.
    			optionRadios[i].setRotation(CommonUtils.randomInt(50));
    			optionRadios[i].setOnClickListener(this);
        		optionRadios[i].setImgUrl(ImageUrls.gameTopicImageUrl(cards[i].getImg()));
			}
    	}
    }

    protected void playStem()
    {
    	// Spoken once at startup and again on every tap of the play image; progress is reported
    	// through synthesizerListener.
    	XunfeiSpeechSynthesizer.getInstance().speakWithListener(game.getStem(),synthesizerListener);
    }
    
    
    @Override
    protected void initViews() {
        super.initViews();
        setTitle("游戏");
        checkButton=(Button)findViewById(R.id.checkButton);
        checkButton.setEnabled(false);
        resultImage=(ImageView)findViewById(R.id.imageResult);
        playImage=(ImageView)findViewById(R.id.playImageView);
        // The cast relies on the play image's background in the layout being an AnimationDrawable.
        playAnimation =(AnimationDrawable)playImage.getBackground();
        
        optionRadios[0]=(LCImageRadio)findViewById(R.id.lcImageRadio0);
        optionRadios[1]=(LCImageRadio)findViewById(R.id.lcImageRadio1);
        optionRadios[2]=(LCImageRadio)findViewById(R.id.lcImageRadio2);
        optionRadios[3]=(LCImageRadio)findViewById(R.id.lcImageRadio3);

        // Order matters: cards and the correct index first, then click listeners, then the stem is
        // spoken.
        initCards();
        initData();
    	playStem();

    }

    @Override
    protected void initData() {
    	super.initData();
    	playImage.setOnClickListener(this);
    	checkButton.setOnClickListener(this);
    }

    @Override
    public void updateProgress(){
        super.updateProgress();
    }

    @Override
    public void onBackPressed(){
        super.showExitDialog();
    }

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==optionRadios[0].getId())
		{
			selectOption(0);
		}else if(id==optionRadios[1].getId())
		{
			selectOption(1);
		}else if(id==optionRadios[2].getId())
		{
			selectOption(2);
		}else if(id==optionRadios[3].getId())
		{
			selectOption(3);
		}else if(id==checkButton.getId())
		{
			// Submits the whole answers map under the type "exercise", then returns result code 1
			// with a marker extra and closes.
			submitTopic(page.getId(), answers,"exercise");
			Intent intent = new Intent();
	        intent.putExtra("test", "dws");
	        setResult(1, intent);
			finish();
		}else if(id==playImage.getId())
		{			
			playStem();
		}		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_listen_choose);
		// If there is no page or no topics, initViews never runs, so no views are bound and no
		// listeners are set.
		page=(Page)this.getIntent().getExtras().getSerializable("page");
		if(page!=null)
		{
			List topics = PageTopics.getPageTopics(page);
			if (topics != null && topics.size() > 0) {
				// Only the first topic is used, and it must be an OptionCardGame or the cast
				// fails.
				game = (OptionCardGame) topics.get(0);
				initViews();
			}
		}
    
	}
	
	@Override
	protected void onDestroy() {		
		super.onDestroy();
	}

}
