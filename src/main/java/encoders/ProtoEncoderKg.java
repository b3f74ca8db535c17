/*
 * Registers a chain of ten field tags, numbered 1 to 10, when the class initializes, and offers
 * one shared encoder whose encode method casts its value to zzkg and its second argument to
 * EncoderContext. The tag setup runs once per class load, before INSTANCE can be used.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzbi;
import com.google.android.gms.internal.mlkit_common.zzkg;

import encoding.EncoderContext;
import encoding.ValueEncoder;
import protofields.FieldChain;
import protofieldtail.FieldChainTail;

import java.io.IOException;
import java.util.HashMap;

public final class ProtoEncoderKg implements ValueEncoder {
  public static final ProtoEncoderKg INSTANCE = new ProtoEncoderKg();

  // Sets up the protobuf tags of the encoded fields.
  static {
    zzbi tag = androidx.activity.e_2.a(1);
    HashMap map = new HashMap<>();
    // Nine calls carry the numbers 2 to 10 in ascending order, each receiving the tag returned by
    // the one before; a new map is created after every call, so none is shared between two calls.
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
    tag = FieldChain.registerAndNext(tag, map, tag, map, 9);
    map = new HashMap<>();
    tag = FieldChain.registerAndNext(tag, map, tag, map, 10);
    map = new HashMap<>();
    // The tag returned for number 10, together with the last new map, closes the chain here.
    FieldChainTail.register(tag, map, tag, map);
  }

  @Override
  public final void encode(Object value, Object obj) throws IOException {
    // A value of any other type raises ClassCastException at this cast; null passes it.
    final zzkg clearcutLogEvent = (zzkg) value;
    final EncoderContext context = (EncoderContext) obj;
    // Always fails with a NullPointerException.
    throw null;
  }
}
