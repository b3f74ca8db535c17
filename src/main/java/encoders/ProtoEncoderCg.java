/*
 * Registers five field tags in a chain, numbered 1 to 5, when the class loads, and exposes one
 * shared encoder whose encode method casts its value to zzcg and its second argument to
 * EncoderContext.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzbi;
import com.google.android.gms.internal.mlkit_common.zzcg;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import protofields.FieldChain;
import protofieldtail.FieldChainTail;

import java.io.IOException;
import java.util.HashMap;

public final class ProtoEncoderCg implements ValueEncoder {
  public static final ProtoEncoderCg INSTANCE = new ProtoEncoderCg();

  // Sets up the protobuf tags of the encoded fields.
  static {
    zzbi tag = androidx.activity.e_2.a(1);
    HashMap map = new HashMap<>();
    // Four chained calls carry the numbers 2 to 5 in ascending order, each taking the tag from the
    // step before; the map is replaced after every call, and FieldChainTail.register receives the
    // tag from number 5.
    tag = FieldChain.registerAndNext(tag, map, tag, map, 2);
    map = new HashMap<>();
    tag = FieldChain.registerAndNext(tag, map, tag, map, 3);
    map = new HashMap<>();
    tag = FieldChain.registerAndNext(tag, map, tag, map, 4);
    map = new HashMap<>();
    tag = FieldChain.registerAndNext(tag, map, tag, map, 5);
    map = new HashMap<>();
    FieldChainTail.register(tag, map, tag, map);
  }

  @Override
  public final void encode(Object value, Object obj) throws IOException {
    // A value of any other type raises ClassCastException at this cast; null passes it.
    final zzcg clearcutLogEvent = (zzcg) value;
    final EncoderContext context = (EncoderContext) obj;
    // Always fails with a NullPointerException.
    throw null;
  }
}
