/*
 * Sets up a chain of four field tags, numbered 1 to 4, during class initialization and offers one
 * shared encoder whose encode method casts its value to zzce and its second argument to
 * EncoderContext.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzbi;
import com.google.android.gms.internal.mlkit_common.zzce;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import protofields.FieldChain;
import protofieldtail.FieldChainTail;

import java.io.IOException;
import java.util.HashMap;

public final class ProtoEncoderCe implements ValueEncoder {
  public static final ProtoEncoderCe INSTANCE = new ProtoEncoderCe();

  // Sets up the protobuf tags of the encoded fields.
  static {
    zzbi tag = androidx.activity.e_2.a(1);
    HashMap map = new HashMap<>();
    // Each call takes the previous call's tag and the next number, 2, 3, then 4; a new map follows
    // every call, and FieldChainTail.register closes the chain with the last tag.
    tag = FieldChain.registerAndNext(tag, map, tag, map, 2);
    map = new HashMap<>();
    tag = FieldChain.registerAndNext(tag, map, tag, map, 3);
    map = new HashMap<>();
    tag = FieldChain.registerAndNext(tag, map, tag, map, 4);
    map = new HashMap<>();
    FieldChainTail.register(tag, map, tag, map);
  }

  @Override
  public final void encode(Object value, Object obj) throws IOException {
    // A value of another type raises ClassCastException here first; null passes the cast.
    final zzce clearcutLogEvent = (zzce) value;
    final EncoderContext context = (EncoderContext) obj;
    // Always fails with a NullPointerException.
    throw null;
  }
}
