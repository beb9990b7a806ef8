/*
 * Groups an upload header with an untyped entry list and a list of pending records.
 */
package app.diagnostics;

import java.util.ArrayList;

public final class UploadBatch {
    public UploadHeader header;
    public final ArrayList entries = new ArrayList();
    public final ArrayList<PendingRecord> pending = new ArrayList<PendingRecord>();
}
