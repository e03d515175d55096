/*
 * Lists every file in an asset folder as a dialog row, drawing each row in its own typeface, and
 * hands the chosen file's asset path to a listener. onCreateDialog reads the folder from the
 * FONTS_DIR argument and fills two parallel lists that the adapter reads by position. A row click
 * maps that position back to a path. Callers must supply arguments holding FONTS_DIR and set a
 * listener before the dialog is shown.
 */
package com.zendetro.urdupoetryphotoframe.textonphoto;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FontPickerDialog extends DialogFragment {
    public static final String FONTS_DIR = "fonts_dir";
    private Context mContext;
    private String fontsDirectory;
    /**
     * Parallel to mFontNames: entry i is folder + "/" + name i, so "fonts" and "a.ttf" give
     * "fonts/a.ttf".
     */
    private List<String> mFontPaths;
    private List<String> mFontNames;
    private String mSelectedFont;

    private String fontDisplayText;
    FontPickerDialogListener mListener;

    public void setFontDisplayText(String fontDisplayText) {
        this.fontDisplayText = fontDisplayText;
    }

    public void setFontsDirectory(String directory) {
        fontsDirectory = directory;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContext = getActivity();
        // getArguments must not be null. The argument value replaces anything given to
        // setFontsDirectory.
        fontsDirectory = getArguments().getString(FONTS_DIR);

        try {
            String[] fonts = mContext.getAssets().list(fontsDirectory);
            mFontPaths = new ArrayList<>();
            mFontNames = new ArrayList<>();

            for (String s : fonts) {
                mFontPaths.add(fontsDirectory + "/" + s);
                mFontNames.add(s);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(getActivity().getLayoutInflater().inflate(R.layout.font_picker_dialog, null));
        builder.setAdapter(new FontAdapter(mContext), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // i is the adapter position, which indexes the same file in mFontPaths. mListener
                // must already be set.
                mSelectedFont = mFontPaths.get(i);
                mListener.onFontSelected(mSelectedFont);
            }
        });

        builder.setTitle("Select A Font");
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });

        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Stays null until a row has been clicked.
     */
    public String getSelectedFont() {
        return mSelectedFont;
    }

    public void setOnFontClickListener(FontPickerDialogListener listener) {
        mListener = listener;
    }

    public interface FontPickerDialogListener {
        void onFontSelected(String selectedFont);
    }

    private class FontAdapter extends BaseAdapter {
        private Context mContext;

        public FontAdapter(Context context) {
            this.mContext = context;

        }

        @Override
        public int getCount() {
            return mFontNames.size();
        }

        @Override
        public Object getItem(int position) {
            return mFontNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and convertView is not reused.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.font_display_item, null);
            AppCompatTextView font = convertView.findViewById(R.id.tvFontItem);
            AppCompatTextView fontName = convertView.findViewById(R.id.tvFontName);

            font.setTypeface(Typeface.createFromAsset(mContext.getAssets(), mFontPaths.get(position)));
            // Shows the shared sample text if one was set, otherwise the file name, drawn in that
            // font.
            font.setText(fontDisplayText == null ? mFontNames.get(position) : fontDisplayText);
            // Strips the extension, so "Nastaliq.ttf" becomes "Nastaliq". Every file name must
            // contain a dot, or lastIndexOf gives -1 and substring throws.
            fontName.setText(mFontNames.get(position).substring(0, mFontNames.get(position).lastIndexOf(".")));

            return convertView;
        }
    }
}
