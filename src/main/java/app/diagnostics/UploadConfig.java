package app.diagnostics;

import app.filters.PassThroughFilter;

public final class UploadConfig {
    public BaseEncoder encoder;
    public PassThroughFilter filters;
    public long cacheTtl;
    public String cacheKey;
    public Cache cache;
    public String keyId;
    public String eventType;
    public int countLimit;
    public int sizeLimit;
    public String version;
    public String url;
}
