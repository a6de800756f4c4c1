package zaldezo.selfiecamera.camera.app;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnorix.selfiecamera.R;

import framework.base.app.util.PathStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Lets the user browse folders under external storage and confirm one; the confirmed path is saved
 * and result 1 is returned, while cancelling returns 0.
 */
public class DirSelectorActivity extends framework.base.app.activity.BaseActivity implements View.OnClickListener {
    public TextView cancelButton;
    public TextView confirmButton;
    public String currentPath;
    public String rootPath;
    public Toolbar toolbar;
    /**
     * The latest scan. Each scan on the io thread fills a new list, so the list the adapter reads
     * on the main thread is never changed under it.
     */
    public ArrayList<FileItem> fileItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public FileAdapter adapter;

    public static void applyDirectoryOnUi(DirSelectorActivity dirSelectorActivity, String str) {
        dirSelectorActivity.applyDirectory(str);
    }

    public static void openDirectory(DirSelectorActivity dirSelectorActivity, String str) {
        dirSelectorActivity.showDirectory(str);
    }

    public static String scanDirectory(DirSelectorActivity dirSelectorActivity, String str) {
        dirSelectorActivity.loadDirectory(str);
        return str;
    }

    /**
     * Hands the adapter the list of the latest scan and makes it rebind every row.
     */
    public final void applyDirectory(String str) {
        this.currentPath = str;
        this.toolbar.setTitle(this.currentPath);
        this.adapter.setItems(this.fileItems);
        this.adapter.notifyDataSetChanged();
    }

    public final void cancelAndFinish() {
        setResult(0);
        overridePendingTransition(R.anim.a4, R.anim.a9);
        finish();
    }

    // Scans the start folder in the background, then sets up the list on the main thread.
    public final Void startLoading(final String str) {
        // The scan runs on an io thread. The result returns to the main thread because views may
        // only be touched there.
        Observable.just(str).map(new Function<String, String>() {
            public String scan(String str2) {
                DirSelectorActivity.scanDirectory(DirSelectorActivity.this, str2);
                return str2;
            }

            @Override
            public String apply(String str2) throws Exception {
                String str3 = str2;
                scan(str3);
                return str3;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String str2) {
                DirSelectorActivity.openDirectory(DirSelectorActivity.this, str2);
            }
        });
        return null;
    }

    /**
     * Runs once after the first scan and builds the adapter over the shared list. Later folder
     * changes go through applyDirectory, so the RecyclerView is not set up again.
     */
    public final void showDirectory(String str) {
        this.currentPath = str;
        this.adapter = new FileAdapter(this.fileItems);
        this.recyclerView = (RecyclerView) findViewById(R.id.gg);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 1 is vertical orientation.
        linearLayoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.toolbar.setTitle(str);
        this.adapter.notifyDataSetChanged();
    }

    // Scans the chosen folder in the background, then refreshes the list on the main thread.
    public final void loadFolderAsync(String str) {
        Observable.just(str).map(new Function<String, String>() {
            public String scan(String str2) {
                DirSelectorActivity.scanDirectory(DirSelectorActivity.this, str2);
                return str2;
            }

            @Override
            public String apply(String str2) throws Exception {
                String str3 = str2;
                scan(str3);
                return str3;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String str2) {
                DirSelectorActivity.applyDirectoryOnUi(DirSelectorActivity.this, str2);
            }
        });
    }

    /**
     * Rebuilds the list for one folder: visible subfolders only, sorted by name, with a parent
     * entry first unless the folder is the root. It returns the same path so it can be used inside
     * a map step.
     */
    public final String loadDirectory(String str) {
        ArrayList<FileItem> fileItems = new ArrayList<>();
        File[] files = new File(str).listFiles();
        // listFiles returns null for unreadable or missing paths; the list then holds only the
        // parent entry, if any.
        if (files != null) {
            int length = files.length;
            for (int i = 0; i < length; i++) {
                File file = files[i];
                if (file.isDirectory() && !file.isHidden()) {
                    FileItem fileItem = new FileItem();
                    fileItem.file = file.getAbsoluteFile();
                    fileItem.isParent = false;
                    fileItems.add(fileItem);
                }
            }
        }
        // Sorting comes before the parent entry is inserted, so ".." always stays at index 0. The
        // comparison is case-sensitive: "Zed" sorts before "alpha".
        Collections.sort(fileItems, new NameComparator());
        // The case-insensitive match stops navigation above the start folder.
        if (!str.equalsIgnoreCase(this.rootPath)) {
            File file2 = new File(str);
            FileItem fileItem2 = new FileItem();
            fileItem2.file = file2.getParentFile();
            fileItem2.isParent = true;
            fileItems.add(0, fileItem2);
        }
        this.fileItems = fileItems;
        return str;
    }

    public final void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.un);
        this.toolbar = toolbar;
        toolbar.setTitle(R.string.hn);
        this.toolbar.setTitleTextColor(getResources().getColor(R.color.ea));
        Drawable drawable = getResources().getDrawable(R.drawable.i8);
        this.toolbar.setNavigationIcon(drawable);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.cancelButton = (TextView) findViewById(R.id.ek);
        this.confirmButton = (TextView) findViewById(R.id.p7);
        this.cancelButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // 4 is the back key; it cancels just like the cancel button.
        if (i != 4) {
            return super.onKeyDown(i, keyEvent);
        }
        cancelAndFinish();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // 16908332 is the toolbar home/up item id.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        cancelAndFinish();
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ek) {
            cancelAndFinish();
            return;
        }
        if (id == R.id.p7) {
            setResult(1);
            PathStore.save(this.currentPath);
            overridePendingTransition(R.anim.a4, R.anim.a9);
            finish();
            return;
        }
        // Any other click comes from a row. Its tag holds the position set when it was bound,
        // which indexes the list the adapter shows.
        loadFolderAsync(this.adapter.items.get(((Integer) view.getTag()).intValue()).file.getPath());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.a3);
        // The storage root is both the upper bound for navigation and the first folder shown.
        this.currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String storagePath = this.currentPath;
        this.rootPath = storagePath;
        this.currentPath = storagePath;
        initViews();
        startLoading(this.rootPath);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public FileViewHolder(View view) {
            super(view);
            ImageView imageView = (ImageView) view.findViewById(R.id.ge);
            this.nameView = (TextView) view.findViewById(R.id.gf);
        }
    }

    public class FileAdapter extends RecyclerView.Adapter<FileViewHolder> {
        public ArrayList<FileItem> items;

        public FileAdapter(ArrayList<FileItem> arrayList) {
            this.items = arrayList;
        }

        @Override
        public void onBindViewHolder(FileViewHolder fileViewHolder, int i) {
            // The position is stored in the tag so the activity-wide click handler can tell which
            // row was tapped.
            fileViewHolder.itemView.setTag(Integer.valueOf(i));
            fileViewHolder.itemView.setOnClickListener(DirSelectorActivity.this);
            FileItem fileItem = this.items.get(i);
            if (fileItem.isParent) {
                fileViewHolder.nameView.setText(".. " + DirSelectorActivity.this.getString(R.string.g5));
            } else {
                fileViewHolder.nameView.setText(fileItem.file.getName());
            }
        }

        @Override
        public FileViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new FileViewHolder(LayoutInflater.from(DirSelectorActivity.this).inflate(R.layout.bh, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        public void setItems(ArrayList<FileItem> arrayList) {
            this.items = arrayList;
        }
    }

    public class NameComparator implements Comparator<FileItem> {
        @Override
        public int compare(FileItem fileItem, FileItem fileItem2) {
            // Compares names only; equal names keep their listing order because the sort is
            // stable.
            return fileItem.file.getName().compareTo(fileItem2.file.getName());
        }
    }

    public class FileItem {
        public boolean isParent;
        public File file;
    }
}
