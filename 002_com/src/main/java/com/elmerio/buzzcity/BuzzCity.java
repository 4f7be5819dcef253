package com.elmerio.buzzcity;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.ServerSocketConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * this will request data from server and will show banner or full-page add.
 */
public class BuzzCity {
	private MIDlet mIDlet; 		
	private String bannerrequestUrl;
	private String fullpageurl;
	private Displayable nextDisplayable;
	private String fetchingString;
	private Thread bannerThread;
	private Canvas buzzCanvas;
	private Image[] bannerImage;
	private String[] bannerClickURLs;
	public Image fullImage;
	private boolean[] bannerImageStatus;
	public String fullImageUrl;
	private int ScreenWidth;
	private int ScreenHeight;
	private int count ;
	public static BuzzCity buzzCity;
	public Callback callback;
	
	/**
	 * The implementor needs to implement this interface method to repaint.
	 */
	public interface Callback{
		
		void callRepaint();
	}
	
	
	
	/**
	 * this will be the callback function. 
	 * this method is taken as callback for repaint() action. 
	 * @param listener callback
	 */
	public void register(Callback listener) { 
		// The thread starts only on the first registration; later calls just replace the listener.
		if(bannerThread==null){
			startThread();
		}  
		this.callback=listener; 
		// Repaints at once so the caller draws whatever banners are already loaded.
		callback.callRepaint();
	}
	
	/**
	 * 
	 * @param mIDlet
	 * @param bannerpartenerId
	 * @param fullpagepartnerId
	 */
	public BuzzCity(MIDlet mIDlet,int bannerpartenerId,int fullpagepartnerId,int width,int height){
		// The static field always refers to the most recently constructed instance.
		buzzCity=this;
		this.mIDlet=mIDlet;
		ScreenWidth=width;
		ScreenHeight=height;
		// Three slots are allocated, but painting, clicks and status checks use only slots 0 and
		// 1.
		bannerImage=new Image[3];
		bannerClickURLs=new String[3];
		fetchingString="fetching data...";
		bannerImageStatus=new boolean[3];
		askForPermission(bannerpartenerId,fullpagepartnerId);
	}
	
	/**
	 * The server socket is opened only so createUrl can read the device's local address, and it is
	 * closed once both URLs are built. If opening fails, no URL is set, so bannerrequestUrl stays
	 * null and the banner thread's loop ends at once.
	 */
	public void askForPermission(int bannerpartenerId,int fullpagepartnerId){
		ServerSocketConnection ssc = null;
		try {
			ssc = (ServerSocketConnection) Connector.open("socket://:1234");
			createUrl(bannerpartenerId,fullpagepartnerId,ssc);
		} catch (Exception ex) {
		} finally {
			try {
				ssc.close();
			} catch (Exception ex) {}
		}
	}
		
	/**
	 * With partner id 7, the banner URL ends in "Banner.php?ip=<local
	 * address>&partnerId=7&platform=<microedition.platform>".
	 */
	public void createUrl(int bannerpartenerId,int fullpagepartnerId,ServerSocketConnection ssc){
		try {
			String addString="http://203.0.113.10/testing/adserver/buzzadd/Banner.php?";
			String addString1="http://203.0.113.10/testing/adserver/buzzadd/FullpageAd.php?";
			addString+="ip="+ssc.getLocalAddress()+"&";
			addString1+="ip="+ssc.getLocalAddress()+"&";
			addString+="partnerId="+bannerpartenerId+"&";
			addString1+="partnerId="+fullpagepartnerId+"&";
			addString+="platform="+System.getProperty("microedition.platform");
			addString1+="platform="+System.getProperty("microedition.platform");
			bannerrequestUrl=addString;
			fullpageurl=addString1;
		} catch (IOException ex) {}	
	}
	
	/**
	 * this method is starting a thread. to download data & image from server
	 */
	public void startThread(){
		bannerThread= new Thread(new Runnable(){
			public void run(){
				// Refetches every 5 seconds for as long as a banner URL exists. An interrupt is
				// printed and the loop continues.
				while(bannerrequestUrl != null){
					try {
						fetchBannerData();
						Thread.sleep(5000);
					} catch (InterruptedException ex) {
						ex.printStackTrace();
		 			}
				}
			}
		});
		bannerThread.start();
	}
	
	/**
	 * this method will fetch data from server
	 * @param url
	 * @return the response body
	 */
	public String getString(String url) {
		HttpConnection httpConn = null;
		InputStream is = null;
		StringBuffer sb = new StringBuffer();
		try {
			httpConn = (HttpConnection) Connector.open(url);
			is = httpConn.openInputStream();
			int j;
			// Each byte becomes one char, so multi-byte characters arrive as separate chars. On
			// any failure, the text read so far is returned, which may be empty.
			while ((j = is.read()) != -1) {
				sb.append((char) j);
			}
		} catch (Exception ex) {
		} finally {
			try {
				if (httpConn != null) {
					httpConn.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return sb.toString();
	}
	
	/**
	 * this method fetch data from server and
	 * parse it with json parser
	 */
	public void fetchBannerData(){
		String response=getString(bannerrequestUrl);
		try{
			JSONArray jsona=new JSONArray(response);
			// The response must hold at least three objects. A shorter array throws partway
			// through, which leaves earlier slots updated and skips the repaint.
			for(int i=0;i<bannerImage.length;i++){
				fetchBannerImageData(jsona.getJSONObject(i),i);
			}
			if (callback!=null) {	
			 callback.callRepaint();
			}
		}catch(Exception ex){}
	}	

	/**
	 * Download the Banner image,filtering it and 
	 * stored it in the array.
	 * @param jSONObject
	 * @param i
	 */
	private void fetchBannerImageData(JSONObject jSONObject, int i) {
		try{
			// Cleared first so the slot reports false unless this fetch yields an image.
			bannerImageStatus[i]=false;
			String imageUrl=jSONObject.getString("url_img");
			String clickUrl=jSONObject.getString("url_click");
			if(imageUrl!=null){
				bannerImage[i]=downLoadImage(imageUrl);
				if(bannerImage[i]!=null){
					// Scales to the screen width and 80% of the source height, e.g. a 50px-high
					// banner on a 240px screen becomes 240x40.
					bannerImage[i]=scaleImage(bannerImage[i], ScreenWidth, (int) (bannerImage[i].getHeight()*.80));
				}
				bannerClickURLs[i]=clickUrl;
				bannerImageStatus[i]=bannerImage[i]!=null;
			}
		}catch(Exception ex){}
		
	}
	
	/**
	 * Fetch data from server and store into respective variables
	 */
	public void fetchFullPageUrl(){
		// Resetting here means the count==0 check below always passes. count ends at 1 only when
		// both image and click URL were set.
		count=0;
		if(fullpageurl!=null){
			String response=getString(fullpageurl);
			try{
				JSONObject jSONObject=new JSONObject(response);
				if(count==0){
					fullImage=downLoadImage(jSONObject.getString("url_img"));
					fullImageUrl=jSONObject.getString("url_click");
				}
				if(fullImage!=null && fullImageUrl != null){
					count++;
				}
			}catch(Exception e){}
		}
	}

	/**
	 * this will download an image from the given url
	 * @param url
	 * @return Image
	 */
	public Image downLoadImage(String url){
		HttpConnection httpConnection=null;
		Image tempImage=null;
		InputStream is=null;
		try {
			httpConnection =(HttpConnection)Connector.open(url);
			is=httpConnection.openInputStream();
			// Returns null on any connection or decode failure.
			tempImage=Image.createImage(is);
		}catch(Exception e){
		}finally{
			try{
				httpConnection.close();
			}catch(Exception e){}
			try{
				is.close();
			}catch(Exception ex){}
		}
		return tempImage;
	}
 
	/**
	 * paint the banner image at top of the screen
	 * @param g
	 */
	public void paintUp(Graphics g){
		// Read once: the banner thread may set the slot to null meanwhile.
		Image image = bannerImage[0];
		if(image != null){
			g.drawImage(image, 0, 0, 0);
		}
	}
		
	/**
	 * paint the banner image at down of the screen
	 * @param g
	 */
	public void paintDown(Graphics g){
		Image image = bannerImage[1];
		if(image != null){
			// Aligns the image's bottom edge with ScreenHeight.
			g.drawImage(image, 0, ScreenHeight-image.getHeight() , 0);
		}
	}
	
	/**
	 * if the banner at the top of the screen is clicked ,it will send to desired url
	 * @param x
	 * @param y
	 */
	public void clickUp(int x, int y){
		// Only the vertical position is tested; x is ignored.
		if(bannerImage[0] != null && y < bannerImage[0].getHeight()){
			if(bannerClickURLs[0] != null)
				try
				{
					mIDlet.platformRequest(bannerClickURLs[0]);
				}
				catch(Exception ex)
				{}
			
		}
	}

	/**
	 * if the banner at the bottom of the screen is clicked ,it will send to desired url
	 * @param x
	 * @param y
	 */
	public void clickDown(int x, int y){
		if(bannerImage[1] != null && y > ScreenHeight -bannerImage[1].getHeight()){
			if(bannerClickURLs[1] != null)
				try
				{
					mIDlet.platformRequest(bannerClickURLs[1]);
				}
				catch(Exception ex)
				{}
		}
	}
	
	/**
	 * if the banner at the top of the screen is clicked buy the Key
	 */
	public void KeyclickUp() {
		if(bannerImage[0] != null){
			if(bannerClickURLs[0] != null)
				try
				{
					mIDlet.platformRequest(bannerClickURLs[0]);
				}
				catch(Exception ex)
				{}
		}
	}
	
	/**
	 * if the banner at the bottom of the screen is clicked buy the Key
	 */
	public void KeyclickDown() {
		if(bannerImage[1] != null){
			if(bannerClickURLs[1] != null)
				try
				{
					mIDlet.platformRequest(bannerClickURLs[1]);
				}
				catch(Exception ex)
				{}
		}
	}
	
	/**
	 * 
	 * @return image Status(true is fetched or false is not fetched)
	 */
	public boolean upImageStatus(){
		return bannerImageStatus[0];
	}
	
	/**
	 * 
	 * @return image Status(true is fetched or false is not fetched)
	 */
	public boolean downImageStatus(){
		return bannerImageStatus[1];
	}
	
	/**
	 * for full page Add
	 * @param displayable
	 */
	public void displayFullAdd(Displayable displayable) {
		count=0;
		this.nextDisplayable=displayable;
		// The canvas is created once and reused for later full-page ads.
		if(buzzCanvas==null)
			buzzCanvas= new BuzzCanvas(this);
		Display.getDisplay(mIDlet).setCurrent(buzzCanvas);
		// The fetch blocks the calling thread.
		fetchFullPageUrl();
		buzzCanvas.repaint();
		// With no image, the ad is skipped and the given displayable is shown straight away.
		if(fullImage==null){
			Display.getDisplay(mIDlet).setCurrent(nextDisplayable);
		}
	}
	
	/**
	 * @return scaleImage
	 */
	public static Image scaleImage(Image orginalImage, int width,int height) {
		// Throws for a null image or a non-positive target size.
		if (width <= 0 || height <= 0 || orginalImage == null) {
			throw new IllegalArgumentException("Invalid width or height or the given image is null!");
		}
		int sourceWidth = orginalImage.getWidth();
		int sourceHeight = orginalImage.getHeight();
		int[] originalRgb = new int[sourceWidth * sourceHeight];
		orginalImage.getRGB(originalRgb, 0, sourceWidth, 0, 0, sourceWidth,sourceHeight);
		int dx = 0, dy = 0;
		int[] scaledRgb = new int[width * height];
		for (int y = 0; y < height; y++) {
			dy = (y * sourceHeight / height);
			for (int x = 0; x < width; x++) {
				// Nearest-neighbour sampling, e.g. 100px wide down to 50px reads source column 2x
				// for target column x.
				dx = (x * sourceWidth / width);
				scaledRgb[(width * y) + x] = originalRgb[(sourceWidth * dy) + dx];
			}
		}
		// Alpha values from the source are kept.
		return Image.createRGBImage(scaledRgb, width, height,true);
	}
	
	/**
	 * Buzzcanvas extends canvas
	 * this is use in full page ads
	 */
	public static class BuzzCanvas extends Canvas{
		private final BuzzCity owner;
		Image back;
		public BuzzCanvas(BuzzCity owner) {
			this.owner =owner;
			setFullScreenMode(true);
			try {
				back = Image.createImage("/buzres/back.png");
			} catch (IOException ex) {
			}
		}
		protected void paint(Graphics g) {
			g.setColor(0x000000);
			g.fillRect(0, 0, getWidth(),getHeight());
			g.setColor(0xFFFFFF);
			g.drawString(owner.fetchingString, (getWidth()-g.getFont().stringWidth(owner.fetchingString))/2, (getHeight()-g.getFont().getHeight())/2, 0);
			
			// The ad image is drawn over the centred "fetching" text, hiding it when present.
			if(owner.fullImage != null)
				g.drawImage(owner.fullImage, (getWidth()-owner.fullImage.getWidth())/2, (getHeight()-owner.fullImage.getHeight())/2, 0);
			g.drawImage(back,getWidth()-back.getWidth(),getHeight()-back.getHeight(), 0);
		}
		
		protected void pointerPressed(int x, int y) {
			super.pointerPressed(x, y);
			// Only a tap inside the bottom-right back image returns; any other tap opens the ad's
			// click URL.
			if (x > ((getWidth()-back.getWidth())) && y > ((getHeight()-back.getHeight()))) {
				if(owner.nextDisplayable != null){
					Display.getDisplay(owner.mIDlet).setCurrent(owner.nextDisplayable);
				}
			} else {
				try {
					owner.mIDlet.platformRequest(owner.fullImageUrl);
				} catch (ConnectionNotFoundException ex) {
				}
			}
		}
		
		protected void keyPressed(int keyCode) {
			super.keyPressed(keyCode);
	        switch (keyCode) {
	        	case Canvas.KEY_NUM5:
	        	// KEY_NUM5 and key code -5 open the click URL; key code -7 returns to the next
	        	// displayable.
	        	case -5:
	        		try {
						owner.mIDlet.platformRequest(owner.fullImageUrl);
					} catch (ConnectionNotFoundException ex) {
					}
	        	break;
	            case -7:
	            	if(owner.nextDisplayable != null){
	    				Display.getDisplay(owner.mIDlet).setCurrent(owner.nextDisplayable);
	    			}
	            break;
	        }
		}
	}
}
