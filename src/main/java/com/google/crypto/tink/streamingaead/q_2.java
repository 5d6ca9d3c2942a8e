/*
 * Tink primitive wrapper taking and producing StreamingAead. register() adds an instance to Tink's
 * Registry, which is the only way code outside the package gets one, since the constructor is
 * package-private.
 */
package com.google.crypto.tink.streamingaead;

import com.google.crypto.tink.PrimitiveWrapper;
import com.google.crypto.tink.Registry;
import com.google.crypto.tink.StreamingAead;
import com.google.crypto.tink.PrimitiveSet;

import java.security.GeneralSecurityException;

public class q_2 implements PrimitiveWrapper<StreamingAead, StreamingAead> {
  q_2() {}

  public static void register() throws GeneralSecurityException {
    Registry.registerPrimitiveWrapper(new q_2());
  }

  @Override
  public Class<StreamingAead> getInputPrimitiveClass() {
    return StreamingAead.class;
  }

  @Override
  public Class<StreamingAead> getPrimitiveClass() {
    return StreamingAead.class;
  }

  @Override
  public StreamingAead wrap(final PrimitiveSet<StreamingAead> primitives)
      throws GeneralSecurityException {
    // The whole PrimitiveSet is handed to n_2, which is returned as the single StreamingAead.
    return new n_2(primitives);
  }
}
