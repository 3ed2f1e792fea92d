/*
 * Shows a dialog that asks the user for a date and time and hands it back as a number. The
 * constructor builds and shows the main dialog with a title bar, a message, an EditText and a
 * submit button. Tapping the EditText opens a date picker dialog. Its "setting" button opens a
 * time picker dialog, whose own "setting" button writes the date and time text into the EditText.
 * The pickers' listeners keep the fields data and time current, and the time step joins the date
 * already held in data. Submit strips separators, parses the digits and reports through
 * OnSetTimeListener.
 */
package com.talnora.krui.kr.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.TimePicker.OnTimeChangedListener;

import com.talnora.krui.util.EfunViewConstant;

import java.util.Calendar;

public class EfunTimeDialog {

	private EditText et;
	AlertDialog ad;
	AlertDialog dialogDate;
	AlertDialog dialogTime;
	int width;
	private String data;
	private String time;
	final int WRAP_CONTENT = LinearLayout.LayoutParams.WRAP_CONTENT;
	final int FILL_PARENT = LinearLayout.LayoutParams.FILL_PARENT;
	
	

	/**
	 * success receives the parsed digits, not an epoch time. dismiss is called when the field is
	 * empty or won't parse, and it is not called after success.
	 */
	public interface OnSetTimeListener {
		void success(long date);
		void dismiss();
	}

	public EfunTimeDialog(Context context, String message,
			final OnSetTimeListener listener) {
		ad = null;
		// If creating the dialog with the traditional theme throws anything, including an Error,
		// the dialog is built with the default theme instead.
		try{
			ad = new AlertDialog.Builder(context,AlertDialog.THEME_TRADITIONAL).create();	
		}catch (Exception e) {
			ad = new AlertDialog.Builder(context).create();
		}catch (Error e) {
			ad = new AlertDialog.Builder(context).create();
		}
		
		final Window window = ad.getWindow();
		// Touching outside closes the dialog without calling either listener method.
		ad.setCanceledOnTouchOutside(true);

		// Divides before multiplying, so the result is a multiple of 8 and at most 80% of
		// getSreen(context)[0]: 1080 gives 108 * 8 = 864.
		width = EfunViewConstant.getSreen(context)[0] / 10 * 8;
		Log.i("efun", "EfunTimeDialog width:" +width);
		setWindowLayout(window, width,WRAP_CONTENT);

		LinearLayout lMainLayout = new LinearLayout(context);
		lMainLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		lMainLayout.setBackgroundColor(Color.WHITE);

		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
				width,WRAP_CONTENT);
		lMainLayout.setLayoutParams(ll);
		lMainLayout.setOrientation(LinearLayout.VERTICAL);

		EfunViewTitle title = new EfunViewTitle(context, width);
		title.init(false, true);
		// Only the close button exists here, because init was called with showBack false, so the
		// first listener is null.
		title.setClickListener(null, new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ad!=null&&ad.isShowing())
					ad.dismiss();
			}
		});

		lMainLayout.addView(title);
		TextView messageTv = new TextView(context);
		// The message and the field are 40 pixels narrower than the dialog.
		ll = new LinearLayout.LayoutParams(width-40,
				WRAP_CONTENT);
		messageTv.setText(message);
		ll.topMargin = 10;
		messageTv.setTextColor(Color.BLACK);
		messageTv.setLayoutParams(ll);
		lMainLayout.addView(messageTv);

		et = new EditText(context);
		et.setSingleLine(true);
		et.setTextColor(Color.BLACK);
		et.setPadding(10, 0, 5, 0);
		et.setBackgroundColor(Color.LTGRAY);
		et.setHint("Click on me. (*^__^*)_/° ");
		et.setHintTextColor(Color.DKGRAY);
		ll = new LinearLayout.LayoutParams(width-40,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		et.setLayoutParams(ll);
		lMainLayout.addView(et);
		// A click on the field opens the date picker. Typed text is also accepted on submit if it
		// parses once separators are removed.
		et.setOnClickListener(etClick);

		// With width 864, 864 * 0.20769231 * 1.30 is about 233.3, truncated to 233. The margins
		// above and below the button are each a third of the title bar height.
		int buttonHeight = (int) (width * 0.20769231f * 1.30);
		EfunImageView btSubmit = new EfunImageView(context, buttonHeight);
		ll = btSubmit.init(0.35519126f);
		ll.topMargin = title.getHeightByEfun() / 3;
		ll.bottomMargin = title.getHeightByEfun() / 3;

		btSubmit.setBackgroundByEfun("efun_kr_dialog_submit_up",
				"efun_kr_dialog_submit_down");
		btSubmit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Separators are stripped before parsing. Fields are zero-padded, so month 1
				// day 12 and month 11 day 2 produce "0112" and "1102".
				if (et.getText() != null) {
					// This local data hides the field of the same name, so the picker text held in
					// the field is not read here, only the EditText content.
					String data = et.getText().toString();
					if (data != null && !"".equals(data)) {
						data = data.replace("-", "").replace(":", "").replace(" ", "");
						try{
							// Any non-digit left after stripping makes parseLong throw. The stack
							// trace is printed and control falls through to listener.dismiss.
							long timeL = Long.parseLong(data);
							listener.success(timeL);
							if (ad!=null&&ad.isShowing())
								ad.dismiss();
							return;
						}catch(Exception e){
							e.printStackTrace();
						}catch(Error e){
							e.printStackTrace();
						}
					}
				}
				listener.dismiss();
				if (ad!=null&&ad.isShowing())
					ad.dismiss();
			}
		});
		lMainLayout.addView(btSubmit);
		// The content is set after show, replacing the layout the dialog installs when first
		// shown. The window was already sized before that.
		ad.show();
		window.setContentView(lMainLayout);
	}

	/**
	 * Sizes the window through its attributes. WRAP_CONTENT as height lets the dialog grow with
	 * its content.
	 */
	private void setWindowLayout(final Window window, int width, int height) {

		WindowManager.LayoutParams params = window.getAttributes();
		params.width = width;
		params.height = height;
		window.setAttributes(params);

	}

	protected OnClickListener etClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			showDateDialog(v);
		}
	};

	protected OnDateChangedListener dateChangeListener = new OnDateChangedListener() {
		@Override
		public void onDateChanged(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// monthOfYear is zero-based, hence the + 1: the first month arrives as 0 and is stored
			// as "01".
			data = year + "-" + pad(monthOfYear + 1) + "-" + pad(dayOfMonth);
		}
	};

	private void showDateDialog(View v) {

		// A new dialog is created on every tap on the field, each seeded with the current date.
		dialogDate = new AlertDialog.Builder(v.getContext()).create();

		LinearLayout linear = new LinearLayout(v.getContext());
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				WRAP_CONTENT, WRAP_CONTENT);
		linear.setLayoutParams(params);

		DatePicker dt = new DatePicker(v.getContext());
		dt.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT,
				WRAP_CONTENT));
		Calendar calendar = Calendar.getInstance();

		try {
			// Hiding the calendar view can fail; the failure is only logged and the picker keeps
			// its default look.
			dt.setCalendarViewShown(false);
		} catch (Exception e) {
			e.printStackTrace();
		}catch (Error e) {
			e.printStackTrace();
		}
		
		// init seeds the current date and registers the listener. data is then set from the picker
		// at once, so "setting" has a value even if the date is never changed.
		dt.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), dateChangeListener);
		data = dt.getYear() + "-" + pad(dt.getMonth() + 1) + "-"
				+ pad(dt.getDayOfMonth());
		linear.addView(dt);

		// Recomputes width with the constructor's formula when it is not positive.
		if (width <= 0)
			width = EfunViewConstant.getSreen(v.getContext())[0] / 10 * 8;

		TextView dataTv = new TextView(v.getContext());
		LinearLayout.LayoutParams la = new LinearLayout.LayoutParams(
				WRAP_CONTENT, WRAP_CONTENT);
		la.topMargin = 10;
		la.setMargins(10, 3, 10, 3);
		dataTv.setLayoutParams(la);
		dataTv.setBackgroundColor(Color.argb(255, 0, 96, 88));
		dataTv.setTextColor(Color.WHITE);
		dataTv.setText("  setting  ");
		dataTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The time dialog opens before the date dialog closes; data already holds the
				// chosen date.
				showTimeDialog(v);
				if (dialogDate!=null&&dialogDate.isShowing())
					dialogDate.dismiss();
			}
		});
		linear.addView(dataTv);
		dialogDate.setView(linear);
		dialogDate.show();

	}

	private void showTimeDialog(View v) {

		dialogTime = new AlertDialog.Builder(v.getContext()).create();

		LinearLayout linear = new LinearLayout(v.getContext());
		linear.setOrientation(LinearLayout.VERTICAL);
		linear.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				WRAP_CONTENT, WRAP_CONTENT);
		linear.setLayoutParams(params);

		TimePicker dt = new TimePicker(v.getContext());
		dt.setLayoutParams(new LinearLayout.LayoutParams(WRAP_CONTENT,
				WRAP_CONTENT));
		Calendar calendar = Calendar.getInstance();
		// 24-hour mode keeps hours in 0 to 23, matching the two-digit hour in the text.
		dt.setIs24HourView(true);
		dt.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		dt.setCurrentMinute(calendar.get(Calendar.MINUTE));

		// Seeds time the same way. Hour and minute are padded, so 9:05 becomes " 09:05".
		time = " " + pad(dt.getHour()) + ":" + pad(dt.getMinute());
		dt.setOnTimeChangedListener(timeChangeListener);
		linear.addView(dt);

		if (width <= 0)
			width = EfunViewConstant.getSreen(v.getContext())[0] / 10 * 8;

		TextView dataTv = new TextView(v.getContext());
		LinearLayout.LayoutParams la = new LinearLayout.LayoutParams(
				WRAP_CONTENT, WRAP_CONTENT);
		la.topMargin = 10;
		la.setMargins(10, 3, 10, 3);
		dataTv.setLayoutParams(la);
		dataTv.setBackgroundColor(Color.argb(255, 0, 96, 88));
		dataTv.setTextColor(Color.WHITE);
		dataTv.setText("  setting  ");
		dataTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (EfunTimeDialog.this.et != null) {
					// The result is the date, then a space, then the time, e.g. "2002-03-04 05:06" style
					// text.
					et.setText(data + time);
				}
				if (dialogTime!=null&&dialogTime.isShowing())
					dialogTime.dismiss();
			}
		});
		linear.addView(dataTv);
		dialogTime.setView(linear);
		dialogTime.show();

	}

	private OnTimeChangedListener timeChangeListener = new OnTimeChangedListener() {

		@Override
		public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
			// Uses the same leading space and padding as the seed, so data + time always has one
			// space between date and time.
			time = " " + pad(hourOfDay) + ":" + pad(minute);
		}
	};

	/**
	 * Adds a leading zero to values below 10: 5 gives "05", while 12 stays "12".
	 */
	private static String pad(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}

}
