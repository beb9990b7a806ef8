/*
 * Locates the event file under the app's files directory, named by the given key. On construction
 * it reads both that file and a companion file with a ".t" suffix fully into memory, then walks
 * each content from one ';' separator to the next. The only field kept is the event file
 * reference.
 */
package app.tracker;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public final class EventStore {
    public final File file;

    public EventStore(Context context, String name) {
        // This is the same file that EventHandler appends records to, because both take the name
        // from ContextHolder's app key.
        File file = new File(context.getFilesDir(), name);
        this.file = file;
        File tempFile = new File(context.getFilesDir(), name + ".t");
        StringBuilder sb = new StringBuilder();
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            // A missing file raises FileNotFoundException, which is an IOException, so the content
            // just stays empty.
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // readLine strips line terminators, so lines are joined directly with nothing
                // between them.
                sb.append(readLine);
            }
        } catch (IOException ignored) {
        } catch (Throwable th) {
            // Closes both readers and rethrows any error that is not an IOException.
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException ignored) {
            }
            throw th;
        }
        try {
            if (fileReader != null) {
                fileReader.close();
            }
            if (bufferedReader != null) {
                bufferedReader.close();
            }
        } catch (IOException ignored) {
        }
        // Stored records are separated by ';'
        String content = sb.toString();
        int index = 0;
        // For "a;b;", indexOf finds 1 and the search resumes at 2. It then finds 3 and resumes at
        // 4, gets -1 and stops. Starting one past each hit keeps the same ';' from being found
        // again.
        while (true) {
            index = content.indexOf(";", index);
            if (index == -1) {
                break;
            }
            index++;
        }
        StringBuilder tempBuilder = new StringBuilder();
        fileReader = null;
        bufferedReader = null;
        try {
            // The companion file is read the same way. If it is missing, its content stays empty.
            fileReader = new FileReader(tempFile);
            bufferedReader = new BufferedReader(fileReader);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                tempBuilder.append(readLine);
            }
        } catch (IOException ignored) {
        } catch (Throwable th) {
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException ignored) {
            }
            throw th;
        }
        try {
            if (fileReader != null) {
                fileReader.close();
            }
            if (bufferedReader != null) {
                bufferedReader.close();
            }
        } catch (IOException ignored) {
        }
        String tempContent = tempBuilder.toString();
        int tempIndex = 0;
        // The constructor returns once no further separator is found, so empty content returns at
        // once.
        while (true) {
            tempIndex = tempContent.indexOf(";", tempIndex);
            if (tempIndex != -1) {
                tempIndex++;
            } else {
                return;
            }
        }
    }
}
