// Stand-in for the forum SDK's alert dialogs (com.naver.plug.ui.dialog.AlertDialogFragmentView), a part of the bundled SDK that is not in the tree.
package com.naver.plug.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The SDK's message dialogs: an alert has an OK button; a confirm has OK and Cancel, and OK runs
 * its positive listener.
 */
public class AlertDialogFragmentView {

    /**
     * Told which button was pressed; onPositiveClick goes on to onClick.
     */
    public abstract static class OnButtonClickListener {
        public void onClick(DialogInterface dialog, int which) {
        }

        public void onPositiveClick(DialogInterface dialog, int which) {
            onClick(dialog, which);
        }

        public void onNegativeClick(DialogInterface dialog, int which) {
        }
    }

    public interface OnConfirmListener {
        void onConfirm(DialogInterface dialog, int which);
    }

    public interface PositiveButtonItem {
        void onClick(DialogInterface dialog, int which);
    }

    public static class Builder {
        private final Context context;
        private final boolean confirm;
        private String title;
        private String message;
        private CharSequence positiveText;
        private OnButtonClickListener buttonListener;
        private DialogInterface.OnClickListener positiveListener;

        Builder(Context context, String message, boolean confirm) {
            this.context = context;
            this.message = message;
            this.confirm = confirm;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveListener(OnButtonClickListener listener) {
            this.buttonListener = listener;
            return this;
        }

        public Builder setOnClickListener(OnButtonClickListener listener) {
            return setPositiveListener(listener);
        }

        public Builder setOnConfirmListener(final OnConfirmListener listener) {
            this.positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onConfirm(dialog, which);
                }
            };
            return this;
        }

        public Builder setPositiveButton(final PositiveButtonItem item) {
            this.positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    item.onClick(dialog, which);
                }
            };
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder show() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
            if (title != null) {
                builder.setTitle(title);
            }
            builder.setPositiveButton(positiveText != null ? positiveText : context.getString(android.R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (positiveListener != null) {
                                positiveListener.onClick(dialog, which);
                            }
                            if (buttonListener != null) {
                                buttonListener.onPositiveClick(dialog, which);
                            }
                        }
                    });
            if (confirm) {
                builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (buttonListener != null) {
                            buttonListener.onNegativeClick(dialog, which);
                        }
                    }
                });
            }
            builder.show();
            return this;
        }
    }

    public static Builder alert(Context context, String message) {
        return new Builder(context, message, false);
    }

    public static Builder confirm(Context context, String message) {
        return new Builder(context, message, true);
    }

    public static Builder create(Context context, String message) {
        return alert(context, message);
    }

    public static Builder createAlert(Context context, String message) {
        return alert(context, message);
    }

    public static Builder createConfirm(Context context, String message) {
        return confirm(context, message);
    }

    public static Builder newAlert(Context context, String message) {
        return alert(context, message);
    }

    public static Builder newConfirm(Context context, String message) {
        return confirm(context, message);
    }

    public static Builder newBuilder(Context context, String message) {
        return alert(context, message);
    }

    public static Builder ofMessage(Context context, String message) {
        return alert(context, message);
    }
}
