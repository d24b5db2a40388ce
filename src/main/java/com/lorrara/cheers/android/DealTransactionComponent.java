/*
 * Creates the child components for pre-order, highlights and deal detail; a caller picks one by
 * the module it passes, or by passing none.
 */
package com.lorrara.cheers.android;

import com.lorrara.cheers.android.dealdetail.DealDetailComponent;
import com.lorrara.cheers.android.dealdetail.DealDetailModule;
import com.lorrara.cheers.android.dealdetail.HighlightComponent;
import com.lorrara.cheers.android.preorder.PreOrderComponent;
import com.lorrara.cheers.android.preorder.PreOrderModule;

/**
 * Child graph entry points. The overloads differ by their module parameter; the no-argument form
 * takes none.
 */
public interface DealTransactionComponent {
  PreOrderComponent plus(PreOrderModule preOrderModule);

  HighlightComponent plus();

  DealDetailComponent plus(DealDetailModule dealDetailModule);
  
}
