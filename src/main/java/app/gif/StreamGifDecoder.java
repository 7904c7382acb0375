/*
 * Lets a decoder that works on a ByteBuffer accept an InputStream instead. handles returns true
 * only when animation is not disabled in the options and the header parsers identify the stream as
 * GIF. decode then reads the whole stream into a byte array, wraps it without copying, and passes
 * it with the same size and options to the wrapped decoder. A read failure makes decode return
 * null instead of throwing.
 */
package app.gif;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ResourceDecoder {

  private final List<ImageHeaderParser> parsers;
  private final ResourceDecoder wrappedDecoder;
  private final ArrayPool arrayPool;

  public StreamGifDecoder(
          List<ImageHeaderParser> imageHeaderParsers,
          ResourceDecoder wrapped,
          ArrayPool arrayPool) {
    this.parsers = imageHeaderParsers;
    this.wrappedDecoder = wrapped;
    this.arrayPool = arrayPool;
  }

  @Override public boolean handles(@NonNull Object source, @NonNull Options options)
          throws IOException {
    // The source is cast to InputStream, so a source of any other type fails with
    // ClassCastException. decode casts it the same way.
    return isGifStream((InputStream) source, options);
  }

  @Override public Resource decode(@NonNull Object source, int width, int height,
                                   @NonNull Options options) throws IOException {
    return decodeStream((InputStream) source, width, height, options);
  }

  public Resource decodeStream(@NonNull InputStream source, int width, int height,
                               @NonNull Options options) throws IOException {
    byte[] data = readStream(source);
    if (data == null) {
      return null;
    }

    ByteBuffer byteBuffer = ByteBuffer.wrap(data);
    return wrappedDecoder.decode(byteBuffer, width, height, options);
  }

  private static byte[] readStream(InputStream is) {
    // Both buffers start at 16 KiB, and the output grows as needed. Example: a 40,000-byte stream
    // needs at least three reads of 16384, 16384 and 7232 bytes, then -1 ends the loop. The stream
    // is left open for the caller to close.
    ByteArrayOutputStream byteResult = new ByteArrayOutputStream(16384);
    byte[] buffer = new byte[16384];
    int n;
    try {
      while ((n = is.read(buffer)) != -1) {
        byteResult.write(buffer, 0, n);
      }

      byteResult.flush();
    } catch (IOException e) {
      if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
        Log.w("StreamGifDecoder", "Error reading data from stream", e);
      }
      return null;
    }
    return byteResult.toByteArray();
  }

  public boolean isGifStream(InputStream source, Options options) throws IOException {
    boolean disableAnimation = (boolean) options.get(GifOptions.DISABLE_ANIMATION);
    if (disableAnimation) {
      return false;
    }

    ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(
            parsers, source, arrayPool);
    return type == ImageHeaderParser.ImageType.GIF;
  }
}
