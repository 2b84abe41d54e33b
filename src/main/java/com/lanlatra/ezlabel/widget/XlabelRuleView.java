/*
 * Draws a ruler as a custom View placed in a RelativeLayout. The constructor fixes its margins,
 * size, length in units and direction, and onDraw spreads that length as ticks over the view's
 * current width or height. Tick spacing follows the global XlabelConstant.unit: at 1 it steps in
 * fifths of an inch, otherwise in single units with medium ticks every 5 and labelled major ticks
 * every 10. move and resetScale reposition the view afterwards.
 */
package com.lanlatra.ezlabel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanlatra.ezlabel.config.XlabelConstant;
import com.lanlatra.ezlabel.util.ConvertUtil;

/**
 * 标尺控件，构造时传入位置、尺寸、标尺长度和标尺类型（横坐标还是纵坐标）
 */
public class XlabelRuleView extends View {
	
	public static final int RULE_LANDSCAPE = 1;// 横向的标尺
	public static final int RULE_LONGITUDINAL = 2;// 纵向的标尺
	// 画笔
	private Paint paint = null;
	// 标尺宽度
	private int ruleSize = 0;
	// 标尺类型
	private int ruleType = RULE_LANDSCAPE;
	
	/**
	 * ridht is the ruler length in units, kept in ruleSize; it sets how many ticks onDraw spreads
	 * across the view, not the view's pixel size.
	 */
	public XlabelRuleView(Context context,int marginLeft,int marginTop,int width,int height,int ridht,int ruleType) {
		super(context);
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(width, height);
		layout.leftMargin = marginLeft;
		layout.topMargin = marginTop;
		layout.rightMargin = -500;
		setLayoutParams(layout);
		
		// 设置画笔
		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(3);
		paint.setAntiAlias(true);
		
		this.ruleSize = ridht;
		this.ruleType = ruleType;
	}

	/**
	 * 系统方法，尽量不要改动！
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint rulePint = new Paint();
		rulePint.setStyle(Paint.Style.FILL);
		rulePint.setStrokeWidth(12);
		rulePint.setTextSize(24);
		rulePint.setAntiAlias(true);
		rulePint.setColor(Color.BLACK);
		// rW is the ConvertUtil conversion of ruleSize; in inch mode it is the length the loop
		// steps up to in fifths.
		float rW = ConvertUtil.toInchReturnFloat(ruleSize);
		float raW;
		if(ruleType == RULE_LANDSCAPE){// 横向的标尺
			// Ticks end 25 px above the bottom edge; a major tick starts at y 0 and a minor one
			// two thirds of the way down.
			int height = getHeight() - 25;
			if(XlabelConstant.unit == 1){// 英寸单位
				for(int k=0 ; k / 5f <= rW ; k++){
					float i = k / 5f;
					// Example: rW 2 on a 400 px width gives k 0 to 10 with 40 px per step; i 1.0
					// and 2.0 get full ticks and labels such as "1.0", because a float prints with
					// a decimal.
					float f = i / rW * this.getWidth();
					if(i % 1f == 0){// 整英寸
						raW = 0;
						if(i != 0){
							canvas.drawText(i+"", f - 12 , 45, rulePint);
						}
					}else{
						raW = height * 2f / 3;
					}
					// The last tick would sit on the right edge, so it is moved 3 px left, the
					// stroke width of paint, to keep its stroke from being cut off.
					if(i == rW){
						f -= 3;
					}
					canvas.drawLine(f, raW, f, height, paint);
				}
			}else{
				for(int i=0 ; i <= ruleSize ; i++){
					// Example: ruleSize 50 on a 500 px width puts one unit every 10 px; i 10 draws
					// a full tick labelled "10" at x 97, i 5 a tick from height/3, and i 1 one
					// from two thirds down.
					float f = i / (float)ruleSize * this.getWidth();
					if(i % 10 == 0){// 每10个长度单位为一个大刻度
						canvas.drawText(i+"", f - 13 , 45, rulePint);
						raW = 0;
					}else if(i % 5 == 0){// 每5个长度单位为一个中刻度
						raW = height / 3f;
					}else{// 每1个长度单位为一个小刻度
						raW = height * 2f / 3;
					}
					if(i == ruleSize){
						f -= 3;
					}
					canvas.drawLine(f, raW, f, height, paint);
				}
			}
		}else if(ruleType == RULE_LONGITUDINAL){// 纵向的标尺
			// The vertical ruler uses a fixed 17 px strip at the left; ticks run from x raW to 17,
			// and labels sit at x 24, 9 px below their tick.
			int width = 17;
			if(XlabelConstant.unit == 1){// 英寸单位
				for(int k=0 ; k / 5f <= rW ; k++){
					float i = k / 5f;
					float f = i / rW * this.getHeight();
					if(i % 1f == 0){// 整英寸
						raW = 0;
						if(i != 0){
							canvas.drawText(i+"", 24 , f + 9, rulePint);
						}
					}else{
						raW = width * 2f / 3;
					}
					if(i == rW){
						f -= 3;
					}
					canvas.drawLine(raW, f, width, f, paint);
				}
			}else{
				for(int i=0 ; i <= ruleSize ; i++){
					float f = i / (float)ruleSize * this.getHeight();
					if(i % 10 == 0){// 每10个长度单位为一个大刻度
						// Unlike the horizontal metric ruler, the zero mark gets no label here.
						if(i != 0){
							canvas.drawText(i+"", 24 , f +9, rulePint);
						}
						raW = 0;
					}else if(i % 5 == 0){// 每5个长度单位为一个中刻度
						raW = width / 3f;
					}else{// 每1个长度单位为一个小刻度
						raW = width * 2f / 3;
					}
					if(i == ruleSize){
						f -= 3;
					}
					canvas.drawLine(raW, f, width, f, paint);
				}
			}
		}
	}
	
	/**
	 * Replaces the layout params with new ones, so the right margin set in the constructor is not
	 * kept.
	 */
	public void move(int marginLeft,int marginTop,int width,int height){
		RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(width, height);
		layout.leftMargin = marginLeft;
		layout.topMargin = marginTop;
		this.setLayoutParams(layout);
	}
	
	/**
	 * 改变显示位置
	 * @param position_x
	 * @param position_y
	 */
	public void resetScale(int position_x, int position_y) {
		// Keeps width and height and changes only the margins; the cast needs the params to be
		// RelativeLayout.LayoutParams, as the constructor sets them.
		RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) this.getLayoutParams();
		layout.leftMargin = position_x;
		layout.topMargin = position_y;
		this.setLayoutParams(layout);
	}
	
	/**
	 * 获取布局属性
	 * @return
	 */
	public RelativeLayout.LayoutParams getBgLayoutParams() {
		return (RelativeLayout.LayoutParams) this.getLayoutParams();
	}
	
}
