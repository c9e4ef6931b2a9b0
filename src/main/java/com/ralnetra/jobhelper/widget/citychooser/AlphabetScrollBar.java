/*
 * Vertical index bar that draws a list of labels, one per equal-height slot, and maps touches to a
 * slot. onTouchEvent turns the finger's y position into selectedIndex and tells the listener when
 * the slot differs from lastIndex. It also shows the label in the hint TextView and calls
 * invalidate so onDraw highlights that label. Lifting the finger hides the hint and clears both
 * indices. setTextView must be called before touches arrive, because the down and move branches
 * write to the hint view directly.
 */
package com.ralnetra.jobhelper.widget.citychooser;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 26个字母的背景显示
 */
public class AlphabetScrollBar extends View {

	private boolean touching;
	private Paint paint = new Paint();
	/**
	 * Labels drawn top to bottom; the default holds one entry until setAlphabet replaces it.
	 */
	private String[] alphabet = { "热门" };
	/**
	 * -1 means no label is highlighted; onDraw compares each index against it.
	 */
	private int selectedIndex = -1;
	/**
	 * Slot last reported to the listener, so moving within one slot fires no repeated callbacks;
	 * it is only updated while a listener is set.
	 */
	private int lastIndex = -1;

	private TextView textView;// 字母提示

	// 触摸条监听
	public interface OnTouchBarListener {
		void onLetterChanged(String letter);
	}

	private OnTouchBarListener touchBarListener;

	public AlphabetScrollBar(Context context) {
		super(context);
	}

	public AlphabetScrollBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlphabetScrollBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public String[] getAlphabet() {
		return alphabet;
	}

	public void setAlphabet(String[] alphabet) {
		this.alphabet = alphabet;
	}

	public void setTextView(TextView tview) {
		this.textView = tview;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();

		int textSize = DensityUtil.dipToPx(getContext(), 18);
		if (alphabet.length > 0) {
			// Integer division: a 520px bar with 26 labels gives 20px per slot, and any remainder
			// is left blank at the bottom.
			int singleHeight = height / alphabet.length;
			for (int i = 0; i < alphabet.length; i++) {
				paint.setColor(Color.parseColor("#04a4de"));
				paint.setAntiAlias(true);
				// View.setAlpha makes the whole bar half transparent, which is why the method
				// carries the Honeycomb target annotation.
				setAlpha(0.5f);
				paint.setTextSize(textSize);
				float xPos = width / 2 - paint.measureText(alphabet[i]) / 2;
				// Baseline for slot i: with singleHeight 40 and textSize 36, slot 0 gets 0 + 2 +
				// 36 = 38 and slot 1 gets 78, which centres the glyph height in its slot.
				float yPos = singleHeight * i + (singleHeight - textSize) / 2
						+ textSize;

				if (i == selectedIndex) {
					paint.setColor(Color.parseColor("#0000FF"));
					paint.setFakeBoldText(true);
				}

				canvas.drawText(alphabet[i], xPos, yPos, paint);
				// Clears the highlight colour and fake bold so the next label starts unstyled;
				// that is why colour, antialiasing and size are set again on each pass.
				paint.reset();
			}

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean isconsum = true;
		try {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touching = true;
				// Maps y to a slot: on a 520px bar with 26 labels, y = 130 gives 130 / 520 * 26 =
				// 6.5, truncated to 6.
				selectedIndex = (int) (event.getY() / getHeight() * alphabet.length);
				if (touchBarListener != null && lastIndex != selectedIndex) {
					if (selectedIndex >= 0 && selectedIndex < alphabet.length) {
						touchBarListener.onLetterChanged(alphabet[selectedIndex]);
						invalidate();
					}
					lastIndex = selectedIndex;
				}
				textView.setText(alphabet[selectedIndex]);
				textView.setVisibility(View.VISIBLE);
				break;
			case MotionEvent.ACTION_MOVE:
				// A drag above or below the bar yields an index outside the array; the range
				// checks below skip the callback and the hint for those.
				selectedIndex = (int) (event.getY() / getHeight() * alphabet.length);
				if (touchBarListener != null && selectedIndex != lastIndex) {
					if (selectedIndex >= 0 && selectedIndex < alphabet.length) {
						touchBarListener.onLetterChanged(alphabet[selectedIndex]);
						invalidate();
					}
					lastIndex = selectedIndex;
				}
				if (selectedIndex >= 0 && selectedIndex < alphabet.length) {
					textView.setText(alphabet[selectedIndex]);
					textView.setVisibility(View.VISIBLE);
				}
				
				break;
			case MotionEvent.ACTION_UP:
				if (textView != null) {
					textView.setVisibility(View.INVISIBLE);
				}
				touching = false;
				// Resetting lastIndex lets the next touch on the same label fire the listener
				// again.
				selectedIndex = -1;
				lastIndex = -1;
				invalidate();
				break;
			default:
				// Other actions, such as cancel, fall to the View default, and its result becomes
				// the return value.
				isconsum = super.onTouchEvent(event);
				break;
			}
		} catch (Exception e) {
		}
		return isconsum;
	}

	public void setOnTouchBarListener(OnTouchBarListener listener) {
		this.touchBarListener = listener;
	}

}
