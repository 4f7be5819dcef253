/*
 * A draggable, rotatable puzzle piece: it loads its image for the current level, places itself in
 * a start slot picked by index, and keeps a grid of ints that is rotated in step with the image. A
 * press records the touch origin, a drag moves the piece, and the release either rotates it after
 * a tap or, if its top-left corner lies inside the Base area, marks it set and reports it through
 * the callback. release() clears that state and hands back the position saved at the last press.
 */
package com.torsato.Game;

import com.torsato.app.GeneralFunction;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public  class Symbol{
	private Image tempImgae;
	private int x; private int y;  private int endX; private int endY; private int width; private int height;  private final int index;
	private int pX; private int pY; private boolean isDragged;
	private int rotationCounter; private int  count;
	private final CallBack callBack;
	private boolean isSetted;
	private int data[][];
	private int initialX; private int initialY;
	
	public Symbol(int path,int anIndex,int[][] aData, CallBack callback) {
			this.data=aData;
			this.index=anIndex;
		this.callBack=callback;
		tempImgae=GeneralFunction.createImage("maincanvas/levels/"+LevelCanvas.mCurrentLevel+"/"+path+".png");
		setDimensions();
	}
	public void paint(Graphics g){
		g.drawImage(tempImgae, x, y, 0);
	}
	protected int pointerPressed(int touchX, int touchY) {
			// Bounds are strict, so a touch exactly on an edge misses and -1 is returned.
			if(touchX > x && touchX < endX && touchY > y && touchY < endY) {
				initialX=x;
				initialY=y;
				pX = touchX; pY = touchY;  isDragged = false; return index;
			}
		return -1;
	}
	public void release(){
		if(isSetted){
			isSetted=false;
			x=x-10;
			y=y-10;
			callBack.releaseSymbol(this,initialX, initialY);
		}
	}
	protected void pointerReleased(int touchX, int touchY) {
			if( !isDragged){
			if(touchX > x && touchX < endX && touchY > y && touchY < endY) {
				// A tap on a piece whose corner is already inside Base neither rotates nor
				// re-reports it.
				if(x>Base.x && x<Base.endX && y>Base.y && y<Base.endY){
				return;
				}else{
			rotate();
				}
			}
			}
			if(x>Base.x && x<Base.endX && y>Base.y && y<Base.endY){
				isSetted=true;
				callBack.setSymbol(this, x, y);
			}
	}
	protected void pointerDragged(int touchX, int touchY) {
			int diffX = touchX - pX; int diffY = touchY - pY;
			 if((Math.abs(diffX) > 0) && (Math.abs(diffY) > 0)) { // Only when both coordinates changed, otherwise the symbol stays unaltered
				isDragged = true;
				 int nextX = x + diffX; int nextY = y + diffY;
				 // Only the top-left corner is clamped; for example nextX 1 becomes 5 and 321
				 // becomes 317.
				 if(nextX < 2) {  //Left border
					 nextX=5;
				 } else if(nextX > 320)
					 nextX = 317;  //Right border
				 if(nextY < 2) 
					 nextY=5; else if(nextY > 235) nextY = 232; 
				 x = nextX;y= nextY;endX=x+width;endY=y+height;
				 pX = touchX; pY = touchY;
			 }
	}
	private void rotate(){
		rotationCounter++;
		if(rotationCounter==4) rotationCounter=0;
		// Rotating by 90 degrees swaps width and height, so the sizes are read again from the new
		// image.
		tempImgae=Image.createImage(tempImgae, 0, 0, width, height, Sprite.TRANS_ROT90);
		width=tempImgae.getWidth();height=tempImgae.getHeight();
		GameManager.SOUND_MANGER.playSound("twist");
		rotatematrix();
		setDimensions();
	}
	private void setDimensions(){
		width=tempImgae.getWidth();height=tempImgae.getHeight();
		// count makes the start slot apply only on the first call; later calls just refresh endX
		// and endY. For example, index 4 gives x=315-width and y=10+65*1=75.
		if(count==0){
			count++;
			if(index<3){
			x=15;
			y=10+ 60*index;
			}else if( index<6){
			x=315-width;
			y=10+ 65*(index%3);
			}else{
				x=175-width/2;
				y=190;
			}
		}
		endX=x+width;endY=y+height;
	}
	public interface CallBack{
		public void setSymbol(Symbol symbol, int aX, int aY);
		public void releaseSymbol(Symbol symbol, int aX, int aY);
	}
	private void rotatematrix(){
	int n=data[0].length;
	int m= data.length;
	int[][] tempdata= new int [n][m];
	int l=m-1;
	for(int i=0;i<n;i++){
		// Each cell data[j][i] moves to tempdata[i][m-1-j], a clockwise turn; a 2x3 grid becomes
		// 3x2 and data[0][0] lands at tempdata[0][1].
		for (int j=0;j<m;j++) tempdata[i][l-j]=data[j][i];
	}
	data=tempdata;
	}
	public int getX() {
		return x;
	}
	public int getY() {
		return y;
	}
	public int getRow(){
		return data.length;
	}
	public int getColumn(){
		return data[0].length;
	}
	public int getData(int row, int column){
		return data[row][column];
	}
	public boolean isIsSetted() {
		return isSetted;
	}
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
	public void setX(int x){
		this.x= x;
	}
	public void setY(int y){
		this.y= y;
	}
}
