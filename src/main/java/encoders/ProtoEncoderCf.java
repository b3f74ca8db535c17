/*
 * Builds a chain of three field tags, 1 to 3, when the class initializes, and provides one shared
 * encoder that casts its value to zzcf and its second argument to EncoderContext.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzbi;
import com.google.android.gms.internal.mlkit_common.zzcf;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import protofields.FieldChain;
import protofieldtail.FieldChainTail;

import java.io.IOException;
import java.util.HashMap;

public final class ProtoEncoderCf implements ValueEncoder {
  public static final ProtoEncoderCf INSTANCE = new ProtoEncoderCf();

  // Sets up the protobuf tags of the encoded fields.
  static {
    zzbi tag = androidx.activity.e_2.a(1);
    HashMap map = new HashMap<>();
    // The tag returned by each step feeds the next one, with numbers 2 and then 3; a new map is
    // made after every call, so no two calls share one.
    tag = FieldChain.registerAndNext(tag, map, tag, map, 2);
    map = new HashMap<>();
    tag = FieldChain.registerAndNext(tag, map, tag, map, 3);
    map = new HashMap<>();
    FieldChainTail.register(tag, map, tag, map);
  }

  @Override
  public final void encode(Object value, Object obj) throws IOException {
    // A value that is not a zzcf throws ClassCastException here; null passes the cast.
    final zzcf clearcutLogEvent = (zzcf) value;
    final EncoderContext context = (EncoderContext) obj;
    // Always fails with a NullPointerException.
    throw null;
  }
}
