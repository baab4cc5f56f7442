/*
 * Builds the HTTP data sources that the local player streams through. Each createDataSource call
 * reads the holder's OkHttp factory again and makes one data source from it. It then sets every
 * stored header on that source as a request property, in the map's insertion order, so the headers
 * go with every request the source makes.
 */
package app.callbacks;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The local player's stream source: an OkHttp data source of the holder's factory with the request
 * headers of the server's strm.
 */
public final class StreamDataSourceFactory implements DataSource.Factory {
  public final DataSourceHolder holder;

  public final LinkedHashMap headers;

  public StreamDataSourceFactory(DataSourceHolder holder, LinkedHashMap headers) {
    this.holder = holder;
    this.headers = headers;
  }

  @Override
  public DataSource createDataSource() {
    OkHttpDataSource.Factory httpFactory = holder.httpFactory;
    OkHttpDataSource dataSource = httpFactory.createDataSource();
    // The map is raw, so each entry is cast to String, and a key or value of another type throws
    // ClassCastException.
    for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
      String key = (String) entry.getKey();
      String value = (String) entry.getValue();
      // A null key or value throws before the request properties are changed, but headers earlier
      // in insertion order are already applied.
      Objects.requireNonNull(key);
      Objects.requireNonNull(value);
      dataSource.setRequestProperty(key, value);
    }
    return dataSource;
  }
}
