/*
 * Contract to start or stop emission on a KonfettiView for an emitterConfig and an int.
 */
package app.effects2;

import hm.b_2;

import nl.dionsegijn.konfetti.KonfettiView;

public interface ConfettiListener {
  void startEmitting(KonfettiView konfettiView, b_2 emitterConfig, int i);

  void stopEmitting(KonfettiView konfettiView, b_2 emitterConfig, int i);
}
