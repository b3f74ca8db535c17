/*
 * Sends each zzbay request as a VERY_LOW priority LogEvent over a json or a proto transport. Both
 * transports are built lazily from one TransportSource for BackendDestination.INSTANCE. The zza()
 * value of zzbap picks the transport: 0 selects json, and any other value selects proto.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import android.content.Context;

import lazyinit.LazyValue;
import transport.EventPriority;
import transport.EventTransport;
import transport.LogEvent;
import transport.PayloadEncoding;
import transport.TransportSource;
import transportbackend.BackendDestination;
import transportruntime.TransportHost;

public final class zzbbd implements zzbau {
    /**
     * Stays null when the backend's supported encodings do not include json.
     */
    public LazyValue a;
    public final LazyValue b;
    public final zzbap c;

    public zzbbd(Context context, zzbap c) {
        this.c = c;
        BackendDestination destination = BackendDestination.INSTANCE;
        TransportHost.initialize(context);
        TransportSource source = TransportHost.getInstance().newTransportSource(destination);
        if (BackendDestination.SUPPORTED_ENCODINGS.contains(new PayloadEncoding("json"))) {
            this.a = new LazyValue(new zzbbb(source));
        }
        this.b = new LazyValue(new zzbbc(source));
    }

    @Override
    public final void zza(zzbay request) {
        // Example: when zza() returns 0 and no json transport exists, the request is dropped
        // without sending anything.
        if (this.c.zza() == 0) {
            LazyValue jsonTransport = this.a;
            if (jsonTransport != null) {
                ((EventTransport) jsonTransport.get()).send(new LogEvent(request.zzb(this.c.zza(), false), EventPriority.VERY_LOW));
                return;
            }
            return;
        }
        ((EventTransport) this.b.get()).send(new LogEvent(request.zzb(this.c.zza(), false), EventPriority.VERY_LOW));
    }
}
