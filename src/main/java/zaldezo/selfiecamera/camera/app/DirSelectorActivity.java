/*
 * Lets the user browse folders under external storage and pick one, saving the choice through
 * PathStore. onCreate sets the root to the external storage directory and starts a scan. Each scan
 * runs loadDirectory on the io scheduler, which builds a fresh list of visible subfolders, and
 * then returns to the main thread. The first scan builds the RecyclerView and adapter, and later
 * scans, started by tapping a row, hand the adapter the new list. Confirm returns
 * RESULT_FIRST_USER, while cancel, Back and the home arrow return RESULT_CANCELED.
 */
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

public class DirSelectorActivity extends framework.base.app.activity.BaseActivity implements View.OnClickListener {
    public TextView cancelButton;
    public TextView confirmButton;
    /**
     * The folder the list shows. It changes only once a scan reaches the main thread, so confirm
     * saves the folder on screen, not one still being scanned.
     */
    public String currentPath;
    /**
     * Top of the browse tree. loadDirectory adds no parent row for a path equal to it, ignoring
     * case.
     */
    public String rootPath;
    public Toolbar toolbar;
    /**
     * The latest scan. Each scan on the io thread fills a new list, so the list the adapter reads
     * on the main thread is never changed under it.
     */
    public ArrayList<FileItem> fileItems = new ArrayList<>();
    public RecyclerView recyclerView;
    public FileAdapter adapter;

    /**
     * Main-thread step of loadFolderAsync.
     */
    public static void applyDirectoryOnUi(DirSelectorActivity activity, String path) {
        activity.applyDirectory(path);
    }

    public static void openDirectory(DirSelectorActivity activity, String path) {
        activity.showDirectory(path);
    }

    /**
     * Returns the path it was given, so the map step passes the same folder on to the main thread.
     */
    public static String scanDirectory(DirSelectorActivity activity, String path) {
        activity.loadDirectory(path);
        return path;
    }

    /**
     * Hands the adapter the list of the latest scan and makes it rebind every row.
     */
    public final void applyDirectory(String path) {
        this.currentPath = path;
        this.toolbar.setTitle(this.currentPath);
        // The adapter keeps the list object it is given, so each scan's new list must be handed
        // over here, or the rows keep showing the old folder.
        this.adapter.setItems(this.fileItems);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Cancelled result, with the same exit animation as confirm.
     */
    public final void cancelAndFinish() {
        setResult(RESULT_CANCELED);
        overridePendingTransition(R.anim.a4, R.anim.a9);
        finish();
    }

    // Scans the start folder in the background, then sets up the list on the main thread.
    public final void startLoading(final String path) {
        // subscribeOn puts this map step on the io scheduler, so listFiles does not block the main
        // thread. observeOn then moves the result back for the view work.
        Observable.just(path).map(new Function<String, String>() {
            public String scan(String folder) {
                DirSelectorActivity.scanDirectory(DirSelectorActivity.this, folder);
                return folder;
            }

            @Override
            public String apply(String folder) throws Exception {
                scan(folder);
                return folder;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String folder) {
                DirSelectorActivity.openDirectory(DirSelectorActivity.this, folder);
            }
        });
    }

    /**
     * Called once, after the first scan. It builds the adapter around that scan's list and must
     * run before any applyDirectory call, which needs the adapter.
     */
    public final void showDirectory(String path) {
        this.currentPath = path;
        this.adapter = new FileAdapter(this.fileItems);
        this.recyclerView = findViewById(R.id.gg);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.toolbar.setTitle(path);
        this.adapter.notifyDataSetChanged();
    }

    // Scans the chosen folder in the background, then refreshes the list on the main thread.
    public final void loadFolderAsync(String path) {
        Observable.just(path).map(new Function<String, String>() {
            public String scan(String folder) {
                DirSelectorActivity.scanDirectory(DirSelectorActivity.this, folder);
                return folder;
            }

            @Override
            public String apply(String folder) throws Exception {
                scan(folder);
                return folder;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String folder) {
                DirSelectorActivity.applyDirectoryOnUi(DirSelectorActivity.this, folder);
            }
        });
    }

    /**
     * Builds a new list of direct child folders that are not hidden, sorted by name, with a parent
     * row first unless path is the root. An unreadable path makes listFiles return null, which
     * leaves only the parent row. Example with root /r and path /r/x holding Zeta, alpha and
     * .cache: the result is [parent /r, Zeta, alpha], since the dot-named folder counts as hidden
     * and upper case sorts first.
     */
    public final String loadDirectory(String path) {
        ArrayList<FileItem> fileItems = new ArrayList<>();
        File[] files = new File(path).listFiles();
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
        // Sorting happens before the parent row is inserted, so that row stays at index 0.
        Collections.sort(fileItems, new NameComparator());
        if (!path.equalsIgnoreCase(this.rootPath)) {
            FileItem parentItem = new FileItem();
            parentItem.file = new File(path).getParentFile();
            parentItem.isParent = true;
            fileItems.add(0, parentItem);
        }
        this.fileItems = fileItems;
        return path;
    }

    /**
     * Must run before startLoading, since both main-thread steps set the toolbar title.
     */
    public final void initViews() {
        this.toolbar = findViewById(R.id.un);
        this.toolbar.setTitle(R.string.hn);
        this.toolbar.setTitleTextColor(getResources().getColor(R.color.ea));
        Drawable drawable = getResources().getDrawable(R.drawable.i8);
        this.toolbar.setNavigationIcon(drawable);
        setSupportActionBar(this.toolbar);
        // The home arrow this enables is handled in onOptionsItemSelected as a cancel.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.cancelButton = findViewById(R.id.ek);
        this.confirmButton = findViewById(R.id.p7);
        this.cancelButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels just like the cancel button.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        cancelAndFinish();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's home arrow cancels. Other items go to the default handling.
        if (menuItem.getItemId() != android.R.id.home) {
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
            // RESULT_FIRST_USER marks a confirmed choice. The path goes to PathStore, not into a
            // result intent.
            setResult(RESULT_FIRST_USER);
            PathStore.save(this.currentPath);
            overridePendingTransition(R.anim.a4, R.anim.a9);
            finish();
            return;
        }
        // Any other click comes from a row. Its tag holds the position set when it was bound,
        // which indexes the list the adapter shows.
        loadFolderAsync(this.adapter.items.get((Integer) view.getTag()).file.getPath());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.a3);
        this.currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        this.rootPath = this.currentPath;
        initViews();
        startLoading(this.rootPath);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Caches the name text view of one row layout.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public FileViewHolder(View view) {
            super(view);
            ImageView imageView = view.findViewById(R.id.ge);
            this.nameView = view.findViewById(R.id.gf);
        }
    }

    public class FileAdapter extends RecyclerView.Adapter<FileViewHolder> {
        public ArrayList<FileItem> items;

        public FileAdapter(ArrayList<FileItem> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(FileViewHolder holder, int position) {
            // The position is stored as the row's tag and the activity is set as the click
            // listener, which is how onClick tells which folder was tapped.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(DirSelectorActivity.this);
            FileItem fileItem = this.items.get(position);
            // The parent row shows ".." plus a string resource rather than the folder's own name.
            if (fileItem.isParent) {
                holder.nameView.setText(".. " + DirSelectorActivity.this.getString(R.string.g5));
            } else {
                holder.nameView.setText(fileItem.file.getName());
            }
        }

        @Override
        public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FileViewHolder(LayoutInflater.from(DirSelectorActivity.this).inflate(R.layout.bh, parent, false));
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        public void setItems(ArrayList<FileItem> items) {
            this.items = items;
        }
    }

    /**
     * Orders by the plain file name with String.compareTo, which compares char values and is
     * case-sensitive, so upper-case names come before lower-case ones.
     */
    public class NameComparator implements Comparator<FileItem> {
        @Override
        public int compare(FileItem first, FileItem second) {
            return first.file.getName().compareTo(second.file.getName());
        }
    }

    /**
     * One row: a folder, or the parent of the shown folder when isParent is true.
     */
    public class FileItem {
        public boolean isParent;
        public File file;
    }
}
