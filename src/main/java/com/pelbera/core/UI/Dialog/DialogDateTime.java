/*
 * Wraps the platform date and time pickers and reports the user's choice to one IEventListener as
 * a formatted string. showDatePicker reports year-month-day and opens on the date captured when
 * this object was built. showHourPicker reports hour and minute and opens on the current time,
 * read at each call. Both pickers call the same listener, so a caller that needs to tell the
 * results apart must track which picker it opened.
 */
package com.pelbera.core.UI.Dialog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

public class DialogDateTime {

	public static final int TYPE_START_TIME = 0;
	public static final int TYPE_END_TIME = 1;

	public interface IEventListener {
		public void SelectedTime(String time);
	}

	private IEventListener mListener;
	private Context mContext;
	/**
	 * Read once in the constructor, so a date picker opened later still starts on the date from
	 * construction time.
	 */
	private Calendar cal;

	public DialogDateTime(Context context, IEventListener listener) {
		mContext = context;
		mListener = listener;
		cal = Calendar.getInstance();
	}

	public void showDatePicker() {
		DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
								  int dayOfMonth) {
				// The picker's month is zero-based, so monthOfYear 2 becomes "03"; the day is also
				// padded to two digits.
				mListener.SelectedTime(String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
			}
		};

		DatePickerDialog picker = new DatePickerDialog(mContext,
				android.R.style.Theme_Material_Light_Dialog_Alert,
				dateListener,
				cal.get(Calendar.YEAR),
				cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH));
		picker.show();

	}

	/**
	 * Any type other than the two constants falls back to a generic title.
	 */
	public void showHourPicker(int type) {
		String title;

		if (type == TYPE_START_TIME) {
			title = "시작시간 선택";
		} else if (type == TYPE_END_TIME) {
			title = "종료시간 선택";
		} else {
			title = "시간 선택";
		}

		Calendar mcurrentTime = Calendar.getInstance();
		int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
		int minute = mcurrentTime.get(Calendar.MINUTE);

		TimePickerDialog.OnTimeSetListener timeListener = new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
				// %2d pads a single-digit hour with a space, not a zero, so hour 9 and minute 5
				// become " 9:05". selectedHour runs from 0 to 23 even though the picker shows a
				// 12-hour clock.
				mListener.SelectedTime(String.format("%2d:%02d", selectedHour, selectedMinute));
			}
		};

		// The final false argument asks for a 12-hour display with AM/PM.
		TimePickerDialog picker = new TimePickerDialog(mContext,
				android.R.style.Theme_Holo_Light_Dialog_NoActionBar,
				timeListener,
				hour,
				minute,
				false);
		picker.setTitle(title);
		picker.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		picker.show();
	}
}
