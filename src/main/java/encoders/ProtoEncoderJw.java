/*
 * Builds a chain of eight field tags, numbered 1 to 8, when the class loads, and exposes one
 * shared encoder whose encode method casts its value to zzjw and its second argument to
 * EncoderContext.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzbi;
import com.google.android.gms.internal.mlkit_common.zzjw;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import protofields.FieldChain;
import protofieldtail.FieldChainTail;

import java.io.IOException;
import java.util.HashMap;

public final class ProtoEncoderJw implements ValueEncoder {
  public static final ProtoEncoderJw INSTANCE = new ProtoEncoderJw();

  // Sets up the protobuf tags of the encoded fields.
  static {
    zzbi tag = androidx.activity.e_2.a(1);
    HashMap map = new HashMap<>();
    // Seven calls pass the numbers 2 to 8 in ascending order, each taking the tag returned by the
    // previous call; the map is replaced after every call, so no two calls share one.
    tag = FieldChain.registerAndNext(tag, map, tag, map, 2);
    map = new HashMap<>();
    tag = FieldChain.registerAndNext(tag, map, tag, map, 3);
    map = new HashMap<>();
    tag = FieldChain.registerAndNext(tag, map, tag, map, 4);
    map = new HashMap<>();
    tag = FieldChain.registerAndNext(tag, map, tag, map, 5);
    map = new HashMap<>();
    tag = FieldChain.registerAndNext(tag, map, tag, map, 6);
    map = new HashMap<>();
    tag = FieldChain.registerAndNext(tag, map, tag, map, 7);
    map = new HashMap<>();
    tag = FieldChain.registerAndNext(tag, map, tag, map, 8);
    map = new HashMap<>();
    // The tag returned for number 8 and the last new map close the chain here.
    FieldChainTail.register(tag, map, tag, map);
  }

  @Override
  public final void encode(Object value, Object obj) throws IOException {
    // A value of another type raises ClassCastException at this cast; null passes it.
    final zzjw clearcutLogEvent = (zzjw) value;
    final EncoderContext context = (EncoderContext) obj;
    // Always fails with a NullPointerException.
    throw null;
  }
}
