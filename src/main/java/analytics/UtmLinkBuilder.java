/*
 * Rewrites a URL so its tracking query parameters come only from the arguments. Existing cid and
 * utm_* parameters are removed and other parameters kept. Then utm_source, one utm key per cid, an
 * optional utm_content and a combined cid value are appended. Any failure returns the input URL
 * unchanged.
 */
package analytics;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.StringUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UtmLinkBuilder {

  /**
   * Same as buildCidUrlWithSource with the source fixed to "exspace".
   */
  public static String buildCidUrl(
      @NonNull String url,
      @Nullable String content,
      String... cids
  ) {
    return buildCidUrlWithSource(url, content, "exspace", cids);
  }

  public static String buildCidUrlWithSource(
      @NonNull String url,
      @Nullable String content,
      String source,
      String... cids
  ) {
    // An empty url yields an empty string. Null cids returns url without stripping anything, while
    // an empty cids array still rewrites it.
    if (StringUtils.isEmptyText(url)) return "";
    if (cids == null) return url;
    try {
      Uri.Builder builder = stripTrackingParams(url);
      builder.appendQueryParameter("utm_source", source);
      // The cid value joins source, each cid and content with underscores. For example, source
      // exspace, cids m and n, and content c give cid=exspace_m_n_c alongside utm_medium=m and
      // utm_campaign=n.
      StringBuilder cidBuilder = new StringBuilder(source);
      // cids fill utm_medium, utm_campaign and utm_term in order
      int paramIdx = 1;
      for (String cid : cids) {
        cidBuilder.append("_").append(cid);
        // The index starts at 1 because utmKeys[0] is utm_source. A fourth cid runs past the
        // array, and the caught exception returns the original url.
        builder.appendQueryParameter(UtmParameters.utmKeys[paramIdx++], cid);
      }

      if (!StringUtils.isEmptyText(content)) {
        cidBuilder.append("_").append(content);
        builder.appendQueryParameter("utm_content", content);
      }
      builder.appendQueryParameter("cid", cidBuilder.toString());
      return builder.toString();
    } catch (Exception e) {
      LogUtils.error("DataAnalyticsH5Util", "createH5CidGaValueUrlWithFirstCid" + e);
    }
    return url;
  }

  /**
   * Returns a builder over the URL with its query removed and every non-tracking parameter
   * re-added with all of its values.
   */
  public static Uri.Builder stripTrackingParams(String url) throws URISyntaxException {
    Uri uri = Uri.parse(url);
    Set<String> queryParameterNames = new HashSet<>(uri.getQueryParameterNames());
    queryParameterNames.remove("cid");
    queryParameterNames.remove("utm_source");
    queryParameterNames.remove("utm_medium");
    queryParameterNames.remove("utm_campaign");
    queryParameterNames.remove("utm_term");
    queryParameterNames.remove("utm_content");

    // Passing null as the query drops the whole query string while keeping scheme, authority, path
    // and fragment.
    String strippedUrl =
        new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment())
            .toString();
    Uri.Builder newUri = Uri.parse(strippedUrl).buildUpon();

    // Iteration follows HashSet order, so kept parameters can come back in a different order than
    // in the input.
    for (String name : queryParameterNames) {
      List<String> values = uri.getQueryParameters(name);
      for (String value : values) {
        newUri.appendQueryParameter(name, value);
      }
    }
    return newUri;
  }
}
