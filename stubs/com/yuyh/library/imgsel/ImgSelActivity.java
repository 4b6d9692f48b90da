// Stand-in for yuyh ImageSelector's ImgSelActivity: a grid of the device's images (MediaStore);
// returns the chosen paths in the String list extra "result" with RESULT_OK.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mt.enterprise.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImgSelActivity extends Activity {
    public static final String INTENT_RESULT = "result";

    /** The options of the picker being shown (they hold a loader, so they are not put in the intent). */
    protected static ImgSelConfig config;

    protected final ArrayList<String> selected = new ArrayList<>();
    private List<String> paths;
    private Button done;

    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode) {
        ImgSelActivity.config = config;
        activity.startActivityForResult(new Intent(activity, ImgSelActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imgsel_activity);
        if (config.statusBarColor != 0) {
            getWindow().setStatusBarColor(config.statusBarColor);
        }
        findViewById(R.id.imgsel_title_bar).setBackgroundColor(config.titleBgColor);
        TextView title = (TextView) findViewById(R.id.imgsel_title);
        title.setText(config.title);
        title.setTextColor(config.titleColor);
        TextView back = (TextView) findViewById(R.id.imgsel_back);
        back.setTextColor(config.titleColor);
        if (config.backResId != 0) {
            back.setText(null);
            back.setCompoundDrawablesWithIntrinsicBounds(config.backResId, 0, 0, 0);
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        done = (Button) findViewById(R.id.imgsel_done);
        done.setBackgroundColor(config.btnBgColor);
        done.setTextColor(config.btnTextColor);
        done.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
        // The grid lists every MediaStore image, newest first, with no camera cell, folder list or
        // crop step, all of which the library's picker offers.
        paths = loadPaths();
        done.setText(getString(R.string.imgsel_done, selected.size(), config.maxNum));
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        final GridView grid = (GridView) findViewById(R.id.imgsel_grid);
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = (ImageView) convertView;
                if (cell == null) {
                    cell = new ImageView(ImgSelActivity.this) {
                        @Override
                        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                            // square: as tall as the column is wide, known only when measured
                            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                        }
                    };
                    cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    cell.setBackgroundColor(config.btnBgColor);
                }
                String path = paths.get(position);
                // A selected cell is marked by a frame of the button colour, not by the library's
                // check mark. On a grid 1080 px wide, 1080 / 36 gives a 30 px frame.
                int frame = selected.contains(path) ? parent.getWidth() / 36 : 0;
                cell.setPadding(frame, frame, frame, frame);
                config.loader.displayImage(ImgSelActivity.this, path, cell);
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (!config.multiSelect) {
                    finishWith(new ArrayList<>(Collections.singletonList(path)));
                    return;
                }
                if (!selected.remove(path)) {
                    if (selected.size() >= config.maxNum) {
                        Toast.makeText(ImgSelActivity.this, getString(R.string.imgsel_max, config.maxNum), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selected.add(path);
                }
                done.setText(getString(R.string.imgsel_done, selected.size(), config.maxNum));
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** The paths shown in the grid, newest first. */
    protected List<String> loadPaths() {
        return query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    protected List<String> query(Uri uri) {
        List<String> found = new ArrayList<>();
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                found.add(cursor.getString(0));
            }
            cursor.close();
        }
        return found;
    }

    protected void finishWith(ArrayList<String> chosen) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(INTENT_RESULT, chosen));
        finish();
    }
}
