/*
 * Backs a time picker view that offers two modes: a radial clock face under a header holding hour
 * and minute fields and AM/PM radios, and a text-input panel. The chosen time lives in
 * selectedHour (always 0-23) and selectedMinute. Radial picks, text input, typed digits and the
 * public setters mostly pass through applyHour and applyMinute. These refresh the header and push
 * the value into whichever of the radial picker or text panel did not produce it, then send a
 * selection accessibility event. The hour format flags come from the locale's best hour-minute
 * pattern in initHourFormat, and every display conversion reads them. toggleInputMode swaps the
 * modes with parallel animations whose listeners switch visibility based on isRadialShowing.
 */
package com.galsanex.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.icu.text.DecimalFormatSymbols;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.TtsSpan;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minelin.funtouchui.R;

import java.util.Calendar;

class MinelinTimePickerDelegate extends VTimePicker.AbstractTimePickerDelegate {
    private static final int[] ATTRS_TEXT_COLOR = new int[] {
            android.R.attr.textColor
    };
    private static final int[] ATTRS_DISABLED_ALPHA = new int[] {
            android.R.attr.disabledAlpha
    };

    /**
     * Whether hours follow the 24-hour clock; toDisplayHour, fromDisplayHour, initHourFormat and
     * updateAmPmVisibility all branch on it.
     */
    private boolean is24Hour;

    /**
     * True when the locale's hour letter is H or K, so the field shows 0 instead of 12 or 24; only
     * initHourFormat sets it.
     */
    private boolean hasZeroHour;

    /**
     * True when the hour letter is doubled in the pattern, as in "HH", so the hours field pads
     * single digits with a zero.
     */
    private boolean hasLeadingZero;

    /**
     * Current mode. toggleInputMode flips it before starting the animations, so the listeners
     * below read the mode being switched to, not the one being left.
     */
    private boolean isRadialShowing = true;

    private final VRadialTimePickerView radialPicker;
    private final VTextInputTimePickerView inputModePicker;
    private View headerView;

    private final View amPmLayout;
    private final RadioButton amRadio;
    private final RadioButton pmRadio;
    /**
     * Records the vertical placement last applied, so updateAmPmLayout swaps rules and padding
     * only when the placement really changes.
     */
    private boolean amPmAboveAnchor = false;
    private boolean amPmAtStart = false;

    /**
     * Holds 3 dp until the constructor converts it to pixels with dpToPx; it must be converted
     * only once.
     */
    private int bottomOffset = 3;
    private int inputSpacing = 2;
    /**
     * Read from a dimension resource; together with the header height and bottomOffset it sets how
     * far the header and prompt label slide in toggleInputMode.
     */
    private int radialTopMargin;

    /**
     * Last text spoken by announceIfChanged and whether it was the hour, so the same value is not
     * announced twice in a row.
     */
    private CharSequence lastAnnouncement;
    private boolean lastAnnouncementIsHour;

    /**
     * Used only in the constructor to seed the picker with the current time in mLocale.
     */
    private final Calendar calendar;

    /**
     * Hour of day 0-23 regardless of display format; toDisplayHour turns it into what the user
     * sees.
     */
    private int selectedHour;
    private int selectedMinute;

    private boolean enabled = true;

    private final VNumericTextView hoursInput;
    private final VNumericTextView minutesInput;
    private TextView promptLabel;
    private final TextView separatorView;

    private ImageButton toggleModeButton;
    /**
     * Kept as fields so a later toggleInputMode call can see whether the previous transition is
     * still running.
     */
    ObjectAnimator radialAlphaAnim;
    ObjectAnimator inputAlphaAnim;
    ObjectAnimator inputTranslateAnim;
    ObjectAnimator headerTranslateAnim;
    ObjectAnimator headerAlphaAnim;
    ObjectAnimator topLabelTranslateAnim;
    ObjectAnimator topLabelAlphaAnim;
    /**
     * Attached only to the prompt label's fade. The label is made visible as its fade-in starts on
     * the way to input mode and hidden after its fade-out ends on the way back, so it never takes
     * space invisibly in radial mode.
     */
    private Animator.AnimatorListener topLabelAnimListener = new Animator.AnimatorListener() {
        public void onAnimationCancel(Animator animation) {}

        public void onAnimationEnd(Animator animation) {
            if(isRadialShowing){
                promptLabel.setVisibility(View.INVISIBLE);
            }
        }

        public void onAnimationRepeat(Animator animation) {}

        public void onAnimationStart(Animator animation) {
            if(!isRadialShowing){
                promptLabel.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Attached to the header slide. Leaving radial mode, the hours field is deactivated at the
     * start and the header is hidden shortly after the slide ends; returning, the header is shown
     * before it slides back and the hours field is activated again at the end.
     */
    private Animator.AnimatorListener headerAnimListener = new Animator.AnimatorListener() {
        public void onAnimationCancel(Animator animation) {}

        public void onAnimationEnd(Animator animation) {
            if(!isRadialShowing){
                headerView.postDelayed(new Runnable() {
                    public void run() {
                        headerView.setVisibility(View.INVISIBLE);
                    }
                },50);
            } else {
                hoursInput.setActivated(true);
            }
        }

        public void onAnimationRepeat(Animator animation) {}

        public void onAnimationStart(Animator animation) {
            if (isRadialShowing){
                headerView.setVisibility(View.VISIBLE);
            } else {
                hoursInput.setActivated(false);
            }
        }
    };

    /**
     * Attached to the radial fade: the picker is made visible before it fades in and invisible
     * once it has faded out.
     */
    private Animator.AnimatorListener radialAnimListener = new Animator.AnimatorListener() {
        public void onAnimationCancel(Animator animation) {}

        public void onAnimationEnd(Animator animation) {
            if(!isRadialShowing){
                radialPicker.setVisibility(View.INVISIBLE);
            }
        }

        public void onAnimationRepeat(Animator animation) {}

        public void onAnimationStart(Animator animation) {
            if (isRadialShowing) {
                radialPicker.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Attached to the input slide in both directions and to the input fade on the way back. The
     * panel is always visible while animating, then left visible only in input mode.
     */
    private Animator.AnimatorListener inputAnimListener = new Animator.AnimatorListener() {
        public void onAnimationCancel(Animator animation) {}

        public void onAnimationEnd(Animator animation) {
            if (isRadialShowing) {
                inputModePicker.setVisibility(View.INVISIBLE);
            } else {
                inputModePicker.setVisibility(View.VISIBLE);
            }
        }

        public void onAnimationRepeat(Animator animation) {}

        public void onAnimationStart(Animator animation) {
            inputModePicker.setVisibility(View.VISIBLE);
        }
    };


    // Accessibility strings.
    private final String selectHoursText;
    private final String selectMinutesText;

    private boolean initialized;
    private String clockModeDescription;
    private String keyboardModeDescription;
    /**
     * Cubic Bezier curves: the emphasized one drives the 500 ms slides, the other two, which share
     * the same control points, drive the 250 ms fades.
     */
    private PathInterpolator emphasizedInterpolator = new PathInterpolator(0.25f,0.14f,0.25f,1f);
    private PathInterpolator easeInterpolator = new PathInterpolator(0.33f,0,0.67f,1f);
    private PathInterpolator fadeInterpolator = new PathInterpolator(0.33f,0,0.67f,1f);

    /**
     * Receives picks from the radial picker: pickerType 0 is an hour, 1 is a minute. Values pass
     * through applyHour and applyMinute with pickerType 1, so they are not pushed back into the
     * picker that produced them.
     */
    private final VRadialTimePickerView.OnValueSelectedListener radialSelectionListener =
            new VRadialTimePickerView.OnValueSelectedListener() {

                @Override
                public void onValueSelected(int pickerType, int newValue, boolean autoAdvance) {
                    switch (pickerType) {
                        case 0:
                            getHour();
                            // Advancing to minutes needs both the initialized flag and the
                            // picker's request; when it advances, applyHour stays silent because
                            // the combined announcement below says the hour.
                            final boolean advanceToMinutes = initialized && autoAdvance;
                            applyHour(newValue, 1, !advanceToMinutes, true);

                            if (advanceToMinutes) {
                                setCurrentField(1, true, false);

                                // Announce the picked hour together with the next step.
                                final int hour = toDisplayHour(newValue);
                                // Example: picking hour 13 in 12-hour mode gives toDisplayHour(13)
                                // = 1, so "1. " is spoken followed by the select-minutes text.
                                mDelegator.announceForAccessibility(hour + ". " + selectMinutesText);
                            }
                            break;
                        case 1:
                            getMinute();
                            applyMinute(newValue, 1, true);
                            break;
                    }
                }
            };

    /**
     * Receives edits from the text panel: inputType 0 is the hour, 1 the minute and 2 the AM/PM
     * choice. pickerType 2 keeps the panel from being rewritten while the user is typing in it.
     */
    private final VTextInputTimePickerView.OnInputChangedListener inputSelectionListener =
            new VTextInputTimePickerView.OnInputChangedListener() {

                @Override
                public void onInputChanged(int inputType, int newValue) {
                    switch (inputType) {
                        case 0:
                            // Typed hours are not announced, unlike hours from the radial picker.
                            applyHour(newValue, 2, false, true);
                            break;
                        case 1:
                            applyMinute(newValue, 2, true);
                            break;
                        case 2:
                            setAmPm(newValue);
                            break;
                    }
                }
            };

    /**
     * Commits digits typed into the header fields. Removing the pending callback first restarts
     * the two-second timer on each digit; an invalid digit only cancels the pending commit. A
     * complete, valid entry commits at once, and a completed hour moves focus to the minutes
     * field.
     */
    private final VNumericTextView.OnDigitEnteredListener digitEnteredListener =
            new VNumericTextView.OnDigitEnteredListener() {
                @Override
                public void onDigitEntered(VNumericTextView view, int digit, boolean valid, boolean complete) {
                    Runnable commitCallback = null;
                    View nextFocusView = null;
                    if (view == hoursInput) {
                        commitCallback = commitHourRunnable;
                        // Focus jumps to minutes only if the hours field itself had focus when the
                        // digit came in.
                        nextFocusView = view.isFocused() ? minutesInput : null;
                    } else if (view == minutesInput) {
                        commitCallback = commitMinuteRunnable;
                    } else {
                        return;
                    }

                    view.removeCallbacks(commitCallback);
                    if (valid) {
                        if (complete) {
                            commitCallback.run();
                            if (nextFocusView != null) {
                                nextFocusView.requestFocus();
                            }
                        } else {
                            view.postDelayed(commitCallback, 2000);
                        }
                    }
                }
            };

    /**
     * Converts the typed display hour back to 0-23 and applies it through setHour, which announces
     * it and sends a selection event.
     */
    private final Runnable commitHourRunnable = new Runnable() {
        @Override
        public void run() {
            setHour(fromDisplayHour(hoursInput.getValue()));
        }
    };

    /**
     * Maps the number shown in the hours field back to a 0-23 hour, keeping the current AM/PM.
     */
    private int fromDisplayHour(int displayHour) {
        if (is24Hour) {
            return (!hasZeroHour && displayHour == 24) ? 0 : displayHour;
        }
        // In 12-hour mode the typed number keeps the current half of the day. Example: display 12
        // with selectedHour 15 gives 12 % 12 = 0, plus 12 = 12 (noon); with selectedHour 3 it
        // gives 0 (midnight). In 24-hour mode without a zero hour, 24 maps to 0.
        final int hour = displayHour % 12;
        return (selectedHour >= 12) ? hour + 12 : hour;
    }

    /**
     * Minutes are shown as typed, so no conversion is needed before setMinute.
     */
    private final Runnable commitMinuteRunnable = new Runnable() {
        @Override
        public void run() {
            setMinute(minutesInput.getValue());
        }
    };

    /**
     * When the hours or minutes field gains focus, the radial picker switches to that field and
     * announces it, followed by a haptic tick; losing focus does nothing.
     */
    private final View.OnFocusChangeListener fieldFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                final int id = v.getId();
                if (id == R.id.am_label) {
                    setAmPm(0);
                } else if (id == R.id.pm_label) {
                    setAmPm(1);
                } else if (id == R.id.hours) {
                    setCurrentField(0, true, true);
                } else if (id == R.id.minutes) {
                    setCurrentField(1, true, true);
                }

                performHaptic();
            }
        }
    };

    /**
     * Shared by the hours, minutes, AM and PM views: each click selects the matching field or half
     * of the day, and every click gives a haptic tick, even for an unmatched id.
     */
    private final View.OnClickListener fieldClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int id = v.getId();
            if (id == R.id.am_label) {
                setAmPm(0);
            } else if (id == R.id.pm_label) {
                setAmPm(1);
            } else if (id == R.id.hours) {
                setCurrentField(0, true, true);
            } else if (id == R.id.minutes) {
                setCurrentField(1, true, true);
            }

            performHaptic();
        }
    };

    /**
     * Uses the system display density, not the context's, and rounds to the nearest pixel.
     * Example: 3 dp at density 2.75 is 8.25 + 0.5 = 8.75, truncated to 8.
     */
    private int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Order matters here: all views are found and wired first, because initHourFormat configures
     * hoursInput and the text panel, and the final applyTime refreshes every view using the format
     * flags. is24Hour is still false at that point, so the 12-hour pattern is read first.
     */
    public MinelinTimePickerDelegate(VTimePicker delegator, Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(delegator, context);

        // Read and apply parameters from the attribute set.
        final TypedArray attributesArray = mContext.obtainStyledAttributes(
                attrs, R.styleable.VTimePicker, defStyleAttr, defStyleRes);

        final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        final Resources res = mContext.getResources();

        selectHoursText = res.getString(R.string.select_hours);
        selectMinutesText = res.getString(R.string.select_minutes);

        final int layoutResourceId = attributesArray.getResourceId(
                R.styleable.VTimePicker_minelin_internalLayout, R.layout.time_picker_minelin);
        final View mainView = inflater.inflate(layoutResourceId, delegator);
        // Child views do not save or restore their own state through the parent; the time is kept
        // through onSaveInstanceState's SavedState instead.
        mainView.setSaveFromParentEnabled(false);

        headerView = mainView.findViewById(R.id.time_header);
        // Touches that land in the header's gaps are sent to the nearest child view, so small
        // fields are easier to hit.
        headerView.setOnTouchListener(new TouchForwardListener());

        promptLabel = mainView.findViewById(R.id.minelin_header_top_label);
        int labelId;
        // The prompt text is looked up by name in the platform's own resources at runtime; if
        // getIdentifier finds nothing it returns 0, and getString then throws
        // Resources.NotFoundException.
        labelId = context.getResources().getIdentifier("time_picker_prompt_label",
            "string", "android");
        promptLabel.setText(context.getResources().getString(labelId));

        hoursInput = mainView.findViewById(R.id.hours);
        hoursInput.setOnClickListener(fieldClickListener);
        hoursInput.setOnFocusChangeListener(fieldFocusListener);
        hoursInput.setOnDigitEnteredListener(digitEnteredListener);
        hoursInput.setAccessibilityDelegate(new AccessibilityActionDelegate(
                context, R.string.select_hours));

        separatorView = mainView.findViewById(R.id.separator);

        minutesInput = mainView.findViewById(R.id.minutes);
        minutesInput.setOnClickListener(fieldClickListener);
        minutesInput.setOnFocusChangeListener(fieldFocusListener);
        minutesInput.setOnDigitEnteredListener(digitEnteredListener);
        minutesInput.setAccessibilityDelegate(new AccessibilityActionDelegate(
                context, R.string.select_minutes));
        // Minutes always run 0-59; the hours range is set later in initHourFormat because it
        // depends on the format.
        minutesInput.setRange(0, 59);

        amPmLayout = mainView.findViewById(R.id.ampm_layout);
        amPmLayout.setOnTouchListener(new TouchForwardListener());

        // Index 0 is used for the AM label and index 1 for PM; wrapping them in verbatimText makes
        // text-to-speech read them exactly as written.
        final String[] amPmTexts = VTimePicker.getAmPmStrings(context);
        amRadio = amPmLayout.findViewById(R.id.am_label);
        amRadio.setText(verbatimText(amPmTexts[0]));
        amRadio.setOnClickListener(fieldClickListener);
        fixMinWidth(amRadio);

        pmRadio = amPmLayout.findViewById(R.id.pm_label);
        pmRadio.setText(verbatimText(amPmTexts[1]));
        pmRadio.setOnClickListener(fieldClickListener);
        fixMinWidth(pmRadio);

        // The background is applied whenever the attribute is present, even when it is explicitly
        // empty.
        if (attributesArray.hasValueOrEmpty(R.styleable.VTimePicker_minelin_headerBackground)) {
            headerView.setBackground(
                    attributesArray.getDrawable(R.styleable.VTimePicker_minelin_headerBackground));
        }
        // The TypedArray is recycled after its last read; reading from it later is not allowed.
        attributesArray.recycle();

        radialPicker = mainView.findViewById(R.id.radial_picker);
        radialPicker.setOnValueSelectedListener(radialSelectionListener);

        inputModePicker = mainView.findViewById(R.id.input_mode);
        inputModePicker.setListener(inputSelectionListener);

        toggleModeButton = mainView.findViewById(R.id.toggle_mode);
        toggleModeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleInputMode();
            }
        });

        // The radial listener checks this flag before it auto-advances from hours to minutes.
        initialized = true;

        initHourFormat();
        radialTopMargin =
            (int) context.getResources().getDimension(R.dimen.minelin_timepicker_radial_picker_top_margin);
        bottomOffset = dpToPx(bottomOffset);
        calendar = Calendar.getInstance(mLocale);
        // Starts on the current hour and minute in mLocale, with item 0 (hours) showing on the
        // radial picker.
        applyTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), is24Hour, 0);
    }

    /**
     * Measures with a zero spec, which is UNSPECIFIED, and pins both the TextView min width and
     * the View minimum width to that natural width.
     */
    private static void fixMinWidth(TextView v){
        v.measure(0,0);
        int width = v.getMeasuredWidth();
        v.setMinWidth(width);
        v.setMinimumWidth(width);
    }

    private int getRadialItemShowing(){
        int item = radialPicker.getCurrentItemShowing();
        return item;
    }

    /**
     * Skips spaces and hour letters, then returns the first other character after an hour letter.
     * Examples: "H:mm" gives ":", "HH.mm" gives ".", and in "a h:mm" the leading "a" is passed
     * over because no hour has been seen yet. Patterns with nothing after the hour fall back to a
     * colon.
     */
    private static String getTimeSeparator(String pattern) {
        boolean foundHour = false;
        for (int i = 0; i < pattern.length(); i++) {
            final char c = pattern.charAt(i);
            if (c == ' ') {
                continue;
            }
            if (c == 'H' || c == 'K' || c == 'h' || c == 'k') {
                foundHour = true;
                continue;
            }

            if (foundHour) {
                // We're past the part of the pattern that renders hours. Return
                // the next character.
                return Character.toString(pattern.charAt(i));
            }
        }

        // Nothing follows the hour field, fall back to a colon.
        return ":";
    }

    /**
     * Turns a 0-23 hour into the number shown, matching the range set in initHourFormat. Examples:
     * 12-hour with 'h', hour 0 gives 0 % 12 = 0, which becomes 12, and hour 13 gives 1; 24-hour
     * with 'k', hour 0 gives 24; with 'K' or 'H', 0 stays 0.
     */
    private int toDisplayHour(int hour) {
        final int displayed;
        if (is24Hour) {
            displayed = hour;
        } else {
            displayed = hour % 12;
        }

        if (hasZeroHour || displayed != 0) {
            return displayed;
        } else if (is24Hour) {
            return 24;
        } else {
            return 12;
        }
    }

    /**
     * Sets the raw state directly, skipping applyHour's same-value check, and refreshes every
     * view; no selection event is sent.
     */
    private void applyTime(int hour, int minute, boolean is24Hour, final int newItemIndex) {
        selectedHour = hour;
        selectedMinute = minute;
        this.is24Hour = is24Hour;

        refreshViews(newItemIndex);
    }

    /**
     * Wraps the text in a verbatim TtsSpan so that it is spoken as written.
     *
     * @param text The text to convert to verbatim
     * @return the verbatim text
     */
    static final CharSequence verbatimText(String text) {
        final SpannableStringBuilder result = new SpannableStringBuilder();
        result.append(text, new TtsSpan.VerbatimBuilder(text).build(), 0);
        return result;
    }

    /**
     * The delegator's TYPE_VIEW_SELECTED event is the time-changed signal sent by applyHour,
     * applyMinute and setTime.
     */
    private void sendSelectionEvent() {
        mDelegator.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
    }

    /**
     * 0 selects AM and 1 selects PM. The hour is read back only when the radial picker reports a
     * change. selectedHour is set directly instead of through applyHour, so no selection event is
     * sent; in 12-hour mode the displayed hour is the same for both halves anyway.
     */
    private void setAmPm(int amOrPm) {
        updateAmPmRadios(amOrPm);
        if ((radialPicker.setCurrentItemShowing(amOrPm))) {
            // Switching AM/PM shifts the hour, so read it back from the picker.
            selectedHour = getHour();
            updateInputKeyboard();
        }
    }

    /**
     * Handles two layouts, depending on which rules the inflated layout params carry. With
     * horizontal rules the AM/PM group sits left of the hours or right of the minutes; with
     * vertical rules it flips between above and below its header anchor. If neither kind is
     * present, the params are set back unchanged.
     */
    private void updateAmPmLayout(boolean isAmAtStart) {
        final RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) amPmLayout.getLayoutParams();
        if (params.getRule(RelativeLayout.RIGHT_OF) != 0
                || params.getRule(RelativeLayout.LEFT_OF) != 0) {
            // We're going to anchor relative to the time fields.
            // If AM is on the start it will be to the left of the hours,
            // otherwise to the right of the minutes.
            final boolean changeAmPmAtStart;
            // In a right-to-left locale the start side is on the right, so the choice inverts.
            // Example: RTL with AM first gives changeAmPmAtStart false, so the group goes right of
            // the minutes, which is the start side there.
            if (TextUtils.getLayoutDirectionFromLocale(mLocale) == View.LAYOUT_DIRECTION_LTR) {
                changeAmPmAtStart = isAmAtStart;
            } else {
                changeAmPmAtStart = !isAmAtStart;
            }

            if (changeAmPmAtStart) {
                params.removeRule(RelativeLayout.RIGHT_OF);
                params.addRule(RelativeLayout.LEFT_OF, hoursInput.getId());
            } else {
                params.removeRule(RelativeLayout.LEFT_OF);
                params.addRule(RelativeLayout.RIGHT_OF, minutesInput.getId());
            }

            // An 8 dp gap, using the context's density, goes on the side that faces the time
            // fields.
            int rightMargin = (int) (mContext.getResources().getDisplayMetrics().density * 8f);

            // Swap the margins based on which side we're anchoring to.
            if (isAmAtStart) {
                params.setMarginStart(0);
                params.setMarginEnd(rightMargin);
            } else {
                params.setMarginStart(rightMargin);
                params.setMarginEnd(0);
            }

            amPmAtStart = changeAmPmAtStart;
        } else if (params.getRule(RelativeLayout.BELOW) != 0
                || params.getRule(RelativeLayout.ABOVE) != 0) {
            // Anchored to a view in the header: place the AM/PM layout above it
            // when AM comes first, below it otherwise.
            if (amPmAboveAnchor == isAmAtStart) return;

            // The anchor id stays the same; only its relation flips between BELOW and ABOVE.
            final int oldAnchor;
            if (isAmAtStart) {
                oldAnchor = params.getRule(RelativeLayout.BELOW);
                params.removeRule(RelativeLayout.BELOW);
                params.addRule(RelativeLayout.ABOVE, oldAnchor);
            } else {
                oldAnchor = params.getRule(RelativeLayout.ABOVE);
                params.removeRule(RelativeLayout.ABOVE);
                params.addRule(RelativeLayout.BELOW, oldAnchor);
            }

            // Swap the anchor's top and bottom padding.
            final View anchor = headerView.findViewById(oldAnchor);
            final int startPadding = anchor.getPaddingTop();
            final int endPadding = anchor.getPaddingBottom();
            anchor.setPadding(anchor.getPaddingLeft(), endPadding,
                    anchor.getPaddingRight(), startPadding);

            amPmAboveAnchor = isAmAtStart;
        }
        // Replace the layout params on the AM/PM view.
        amPmLayout.setLayoutParams(params);
    }

    /**
     * field 0 is hours and 1 is minutes; force decides whether the field is announced. The
     * activation states set here are read back by updateInputKeyboard to tell the text panel which
     * field is current.
     */
    private void setCurrentField(int field, boolean smooth, boolean force) {
        radialPicker.setCurrentItem(field, smooth);

        if (field == 0) {
            if (force) {
                mDelegator.announceForAccessibility(selectHoursText);
            }
        } else {
            if (force) {
                mDelegator.announceForAccessibility(selectMinutesText);
            }
        }

        hoursInput.setActivated(field == 0);
        minutesInput.setActivated(field == 1);
        updateInputKeyboard();
    }

    // pickerType: 0 = set programmatically, 1 = radial picker, 2 = text input.
    private void applyHour(int hour, int pickerType, boolean announce, boolean callListener) {
        // The same hour returns at once, with no view updates and no selection event.
        if (selectedHour == hour) {
            return;
        }
        cancelPendingCallbacks();
        selectedHour = hour;

        setHourValue(hour, announce);
        updateAmPmVisibility();

        if (pickerType != 1) {
            radialPicker.setCurrentHour(hour);
            // The AM/PM item follows the hour. Example: hour 15 is not below 12, so item 1 (PM) is
            // shown.
            radialPicker.setCurrentItemShowing((hour < 12) ? 0 : 1);
        }

        // The text panel is refreshed unless it is the source, so typing there is not overwritten.
        if (pickerType != 2) {
            updateInputKeyboard();
        }

        mDelegator.invalidate();

        if (callListener) {
            sendSelectionEvent();
        }
    }

    /**
     * Mirrors applyHour for minutes, using the same pickerType codes, but the minute is always
     * announced.
     */
    private void applyMinute(int minute, int pickerType, boolean callListener) {
        if (selectedMinute == minute) {
            return;
        }
        cancelPendingCallbacks();
        selectedMinute = minute;

        setMinuteValue(minute, true);

        if (pickerType != 1) {
            radialPicker.setCurrentMinute(minute);
        }

        if (pickerType != 2) {
            updateInputKeyboard();
        }

        mDelegator.invalidate();

        if (callListener) {
            sendSelectionEvent();
        }
    }

    // Animates between the radial picker and the text input mode.
    private void toggleInputMode() {
        // Slide distance. Example: a 200 px header, a 48 px top margin and an 8 px bottomOffset
        // give 240 px. The header and prompt label slide down by it, while the input panel moves
        // from -(distance + spacing) to -spacing.
        final int radialViewHeight = headerView.getHeight() + radialTopMargin - bottomOffset;
        // A toggle is ignored while the previous header slide or input fade is still running, so
        // isRadialShowing cannot flip mid-transition.
        if (headerTranslateAnim != null && headerTranslateAnim.isRunning()){
            return;
        }
        if (inputAlphaAnim != null && inputAlphaAnim.isRunning()){
            return;
        }
        if (radialAlphaAnim != null && headerTranslateAnim.isRunning()){
            return;
        }
        if (isRadialShowing) {
            // Flipped before the animators are built, because the listeners read it at animation
            // start and end to act for the new mode.
            isRadialShowing = false;
            topLabelAlphaAnim = ObjectAnimator.ofFloat(promptLabel, "alpha", 0.0f, 1.0f);
            topLabelTranslateAnim = ObjectAnimator.ofFloat(promptLabel,"translationY", 0.0f, (float)radialViewHeight);
            headerAlphaAnim = ObjectAnimator.ofFloat(headerView, "alpha", 1.0f, 0.0f);
            headerTranslateAnim = ObjectAnimator.ofFloat(headerView, "translationY", 0.0f, (float)radialViewHeight);
            radialAlphaAnim = ObjectAnimator.ofFloat(radialPicker, "alpha", 1.0f, 0.0f);
            inputAlphaAnim = ObjectAnimator.ofFloat(inputModePicker, "alpha", 0.0f, 1.0f);
            inputTranslateAnim = ObjectAnimator.ofFloat(inputModePicker,"translationY",-(radialViewHeight + inputSpacing),-inputSpacing);
            if(topLabelAlphaAnim.isRunning() || headerTranslateAnim.isRunning() || radialAlphaAnim.isRunning() || inputAlphaAnim.isRunning()
                    || topLabelTranslateAnim.isRunning() || inputTranslateAnim.isRunning()){
                return;
            }
            topLabelTranslateAnim.setDuration(500);
            topLabelTranslateAnim.setInterpolator(emphasizedInterpolator);

            topLabelAlphaAnim.addListener(topLabelAnimListener);
            topLabelAlphaAnim.setDuration(250);
            topLabelAlphaAnim.setInterpolator(fadeInterpolator);

            headerAlphaAnim.setDuration(250);
            headerAlphaAnim.setInterpolator(fadeInterpolator);
            headerTranslateAnim.addListener(headerAnimListener);
            headerTranslateAnim.setDuration(500);
            headerTranslateAnim.setInterpolator(emphasizedInterpolator);

            inputTranslateAnim.addListener(inputAnimListener);
            inputTranslateAnim.setDuration(500);
            inputTranslateAnim.setInterpolator(emphasizedInterpolator);

            inputAlphaAnim.setDuration(250);
            inputAlphaAnim.setInterpolator(fadeInterpolator);

            radialAlphaAnim.addListener(radialAnimListener);
            radialAlphaAnim.setDuration(250);
            radialAlphaAnim.setInterpolator(easeInterpolator);

            // All six run at once: the slides take 500 ms, while the fades take 250 ms and finish
            // halfway.
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{topLabelTranslateAnim,topLabelAlphaAnim,headerTranslateAnim,
                    inputAlphaAnim,inputTranslateAnim,radialAlphaAnim});
            animatorSet.start();

            // In input mode the button shows the clock icon, for switching back.
            toggleModeButton.setImageResource(R.drawable.minelin_ic_btn_clock);
            toggleModeButton.setContentDescription(clockModeDescription);
        }else{
            isRadialShowing = true;
            topLabelAlphaAnim = ObjectAnimator.ofFloat(promptLabel, "alpha", 1.0f, 0.0f);
            topLabelAlphaAnim.addListener(topLabelAnimListener);
            topLabelAlphaAnim.setDuration(250);
            topLabelAlphaAnim.setInterpolator(fadeInterpolator);

            topLabelTranslateAnim = ObjectAnimator.ofFloat(promptLabel,"translationY", (float)radialViewHeight, 0.0f);
            topLabelTranslateAnim.setDuration(500);
            topLabelTranslateAnim.setInterpolator(emphasizedInterpolator);

            headerTranslateAnim = ObjectAnimator.ofFloat(headerView, "translationY", (float)radialViewHeight, 0.0f);
            headerTranslateAnim.addListener(headerAnimListener);
            headerTranslateAnim.setDuration(500);
            headerTranslateAnim.setInterpolator(emphasizedInterpolator);

            radialAlphaAnim = ObjectAnimator.ofFloat(radialPicker, "alpha", 0.0f, 1.0f);
            radialAlphaAnim.addListener(radialAnimListener);
            radialAlphaAnim.setDuration(250);
            radialAlphaAnim.setInterpolator(easeInterpolator);
            // The 250 ms delay starts the radial fade-in just as the input fade-out ends, so it
            // finishes with the 500 ms slides.
            radialAlphaAnim.setStartDelay(250);

            inputTranslateAnim = ObjectAnimator.ofFloat(inputModePicker,"translationY",-inputSpacing,-(radialViewHeight + inputSpacing));
            inputTranslateAnim.addListener(inputAnimListener);
            inputTranslateAnim.setDuration(500);
            inputTranslateAnim.setInterpolator(emphasizedInterpolator);

            inputAlphaAnim = ObjectAnimator.ofFloat(inputModePicker, "alpha", 1.0f, 0.0f);
            inputAlphaAnim.addListener(inputAnimListener);
            inputAlphaAnim.setDuration(250);
            inputAlphaAnim.setInterpolator(fadeInterpolator);

            AnimatorSet animatorSet2 = new AnimatorSet();
            animatorSet2.playTogether(new Animator[]{topLabelAlphaAnim,topLabelTranslateAnim,
                    headerTranslateAnim,radialAlphaAnim,inputAlphaAnim,inputTranslateAnim});
            animatorSet2.start();

            toggleModeButton.setImageResource(R.drawable.minelin_ic_btn_keyboard_key);
            toggleModeButton.setContentDescription(keyboardModeDescription);
            // The text panel gets the current values before it hides, then the soft keyboard is
            // closed using the delegator's window token; getSystemService may return null, hence
            // the check.
            updateInputKeyboard();
            InputMethodManager inputMethodManager = mContext.getSystemService(InputMethodManager.class);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(mDelegator.getWindowToken(), 0);
            }
        }
    }

    private void announceIfChanged(final CharSequence characterSequence, final boolean isHour){
        // Switching between the hour and minute fields announces even identical text. Example:
        // hour "05" then minute "05" are both spoken, but "05" for the minute twice is spoken
        // once.
        if ((lastAnnouncementIsHour != isHour) || !characterSequence.equals(lastAnnouncement)){
            mDelegator.announceForAccessibility(characterSequence);
            lastAnnouncement = characterSequence;
            lastAnnouncementIsHour = isHour;
        }
    }

    private void performHaptic() {
        mDelegator.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
    }

    private void updateAmPmRadios(int amOrPm) {
        // Both the activated and checked states are set; any value other than 0 or 1 clears both
        // radios.
        final boolean isAm = (amOrPm == 0);
        amRadio.setActivated(isAm);
        amRadio.setChecked(isAm);

        final boolean isPm = (amOrPm == 1);
        pmRadio.setActivated(isPm);
        pmRadio.setChecked(isPm);
    }

    private void updateAmPmVisibility() {
        // 24-hour mode hides the AM/PM group entirely. In 12-hour mode the locale pattern for the
        // "hm" skeleton decides the order: a pattern starting with "a" puts AM/PM first.
        if (is24Hour) {
            amPmLayout.setVisibility(View.GONE);
        } else {
            final String bestDateTimePattern = DateFormat.getBestDateTimePattern(mLocale, "hm");
            final boolean isAmFirst = bestDateTimePattern.startsWith("a");
            updateAmPmLayout(isAmFirst);
            updateAmPmRadios((selectedHour < 12) ? 0 : 1);
        }
    }

    private void setHourValue(int hour, boolean announce) {
        // The field shows the display hour, and the announcement uses the field's rendered text,
        // including any leading zero.
        final int displayHour = toDisplayHour(hour);
        hoursInput.setValue(displayHour);
        if (announce) {
            announceIfChanged(hoursInput.getText(), true);
        }
    }

    private void setMinuteValue(int minute, boolean announce) {
        minutesInput.setValue(minute);
        if (announce) {
            announceIfChanged(minutesInput.getText(), false);
        }
    }

    private void updateSeparator() {
        // The same separator is given to the header and the text panel, so both modes show the
        // locale's character.
        String timeSeparator = getTimeSeparator(
                DateFormat.getBestDateTimePattern(mLocale, is24Hour ? "Hm" : "hm"));
        separatorView.setText(timeSeparator);
        inputModePicker.setSeparator(timeSeparator);
    }

    private void initHourFormat() {
        // Reads the locale's hour-minute pattern and sets the hour flags and range. Ranges: 'h'
        // gives 1-12, 'H' 0-23, 'k' 1-24 and 'K' 0-11. If no hour letter is found, the loop ends
        // at the pattern length, so there is no leading zero and no zero hour, and the range
        // starts at 1.
        final String bestDateTimePattern = DateFormat.getBestDateTimePattern(
                mLocale, is24Hour ? "Hm" : "hm");

        char hourFormatChar = 0;
        int patternLength = bestDateTimePattern.length();
        int i = 0;
        for(; i < patternLength; i++){
            char charAt = bestDateTimePattern.charAt(i);
            if(charAt == 'H' || charAt == 'h' || charAt == 'K' || charAt == 'k'){
                hourFormatChar = charAt;
                break;
            }
        }
        int i2 = i + 1;
        final boolean hasLeadingZero = i2 < patternLength && hourFormatChar == bestDateTimePattern.charAt(i2);
        this.hasLeadingZero = hasLeadingZero;

        final boolean hasZeroHour = (hourFormatChar == 'K' || hourFormatChar == 'H');
        this.hasZeroHour = hasZeroHour;
        final int minHour = hasZeroHour ? 0 : 1;
        final int maxHour = minHour + (is24Hour ? 23:11);
        hoursInput.setRange(minHour,maxHour);
        hoursInput.setShowLeadingZeroes(hasLeadingZero);

        // Width of the widest localized digit in characters, doubled for a two-digit hour; with
        // ASCII digits each string has length 1, so the panel gets 2.
        final String[] digitStrings =
                DecimalFormatSymbols.getInstance(mLocale).getDigitStrings();

        int maxDigitWidth = 0;
        for (int j = 0; j <= 9; j++){
            maxDigitWidth = Math.max(maxDigitWidth,digitStrings[j].length());
        }
        inputModePicker.setHourFormat(2 * maxDigitWidth);
    }

    private void updateRadialPicker(int index) {
        // Pushes the full time to the radial picker, then selects the field without animation,
        // announcing it.
        radialPicker.setTimeValues(selectedHour, selectedMinute, is24Hour);
        setCurrentField(index, false, true);
    }

    private void updateInputKeyboard() {
        // The AM/PM index is derived from selectedHour and the current field from the activation
        // states, so this must run after those states change.
        inputModePicker.updateDisplay(toDisplayHour(selectedHour), selectedMinute,
                (selectedHour < 12) ? 0 : 1,
                is24Hour, hasZeroHour, hoursInput.isActivated(), minutesInput.isActivated());
    }

    private void refreshViews(final int newItemIndex) {

        // Refresh everything.
        updateAmPmVisibility();
        setHourValue(selectedHour, false);
        updateSeparator();
        setMinuteValue(selectedMinute, false);
        updateRadialPicker(newItemIndex);
        updateInputKeyboard();

        mDelegator.invalidate();
    }

    public boolean is24Hour() {
        return is24Hour;
    }

    @Override
    public void setHour(int hour) {
        // Takes a 0-23 hour, not a displayed one. pickerType 0 updates both the radial picker and
        // the text panel, and announces the hour and sends a selection event.
        applyHour(hour, 0, true, true);
    }

    @Override
    public void setMinute(int minute) {
        applyMinute(minute, 0, true);
    }

    @Override
    public int getHour() {
        final int currentHour = radialPicker.getCurrentHour();
        if (is24Hour) {
            return currentHour;
        } else {
            if (radialPicker.getAmOrPm() == 1) {
                return (currentHour % 12) + 12;
            } else {
                return (currentHour % 12);
            }
        }
    }

    @Override
    public void setIs24Hour(boolean is24Hour) {
        // The flag is set before initHourFormat because it picks its pattern from it; the hour is
        // read back from the radial picker before the views are refreshed in the new format,
        // keeping the current item showing.
        if (this.is24Hour != is24Hour) {
            this.is24Hour = is24Hour;
            selectedHour = getHour();
            initHourFormat();
            refreshViews(getRadialItemShowing());
        }
    }

    @Override
    public int getMinute() {
        // Like getHour, this reads the radial picker rather than selectedMinute.
        return radialPicker.getCurrentMinute();
    }

    @Override
    public View getAmView() {
        return amRadio;
    }

    @Override
    public View getMinutesView() {
        return minutesInput;
    }

    @Override
    public View getPmView() {
        return pmRadio;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public View getHoursView() {
        return hoursInput;
    }

    @Override
    public Parcelable onSaveInstanceState(Parcelable superState) {
        // Saves the time read from the radial picker, the format and which item is showing.
        return new VTimePicker.AbstractTimePickerDelegate.SavedState(superState, getHour(), getMinute(), is24Hour(), getRadialItemShowing());
    }

    @Override
    public int getUnsetValue() {
        // -1 is this delegate's marker for an unset value.
        return -1;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any state that is not this SavedState type is ignored; the restore goes through
        // applyTime, so no selection event is sent.
        if (state instanceof VTimePicker.AbstractTimePickerDelegate.SavedState) {
            final VTimePicker.AbstractTimePickerDelegate.SavedState ss = (VTimePicker.AbstractTimePickerDelegate.SavedState) state;
            applyTime(ss.getHour(), ss.getMinute(), ss.is24Hour(), ss.getCurrentItemShowing());
            radialPicker.invalidate();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        hoursInput.setEnabled(enabled);
        minutesInput.setEnabled(enabled);
        amRadio.setEnabled(enabled);
        pmRadio.setEnabled(enabled);
        radialPicker.setEnabled(enabled);
        this.enabled = enabled;
    }

    @Override
    public void setTime(int hour, int minute) {
        applyHour(hour, 0, true, false);
        applyMinute(minute, 0, false);
        sendSelectionEvent();
    }


    /**
     * Adds a click action labelled with the given string.
     */
    private static class AccessibilityActionDelegate extends View.AccessibilityDelegate {
        private final AccessibilityNodeInfo.AccessibilityAction action;

        public AccessibilityActionDelegate(Context context, int stringResId) {
            action = new AccessibilityNodeInfo.AccessibilityAction(
                    AccessibilityNodeInfo.ACTION_CLICK, context.getString(stringResId));
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfo info) {
            super.onInitializeAccessibilityNodeInfo(v, info);
            info.addAction(action);
        }
    }

    /**
     * On ACTION_DOWN it picks the child nearest the touch and sends the rest of the gesture to it
     * until UP or CANCEL. Coordinates are moved into the child's space, using the parent scroll
     * and the child's left and top, then moved back because the parent keeps using the same event.
     * When there is no child, it returns false so the parent handles the touch.
     */
    private static class TouchForwardListener implements View.OnTouchListener {
        private View touchedChild;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                if (v instanceof ViewGroup) {
                    touchedChild = findClosestChild((ViewGroup) v, (int) event.getX(), (int) event.getY());
                } else {
                    touchedChild = null;
                }
            }

            final View child = touchedChild;
            if (child == null) {
                return false;
            }

            final float offsetX = v.getScrollX() - child.getLeft();
            final float offsetY = v.getScrollY() - child.getTop();
            event.offsetLocation(offsetX, offsetY);
            final boolean result = child.dispatchTouchEvent(event);
            event.offsetLocation(-offsetX, -offsetY);

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchedChild = null;
            }
            return result;
        }

        /**
         * Compares squared distances from the touch to each child's centre; ties go to the earlier
         * child because of the strict comparison, visibility is not checked, and an empty group
         * returns null.
         */
        private View findClosestChild(ViewGroup vg, int touchedX, int touchedY) {
            View closestChild = null;
            int closestDistSq = Integer.MAX_VALUE;
            final int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                final View child = vg.getChildAt(i);
                final int centerX = child.getLeft() + child.getWidth() / 2;
                final int centerY = child.getTop() + child.getHeight() / 2;
                final int dx = touchedX - centerX;
                final int dy = touchedY - centerY;
                final int distSq = dx * dx + dy * dy;
                if (closestDistSq > distSq) {
                    closestChild = child;
                    closestDistSq = distSq;
                }
            }
            return closestChild;
        }
    }
}
