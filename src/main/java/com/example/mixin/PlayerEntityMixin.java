/*
 * Hooks each return of class_1657's getBlockBreakingSpeed and multiplies the result by five for
 * builders when method_24828 is false.
 */
package com.example.mixin;

import com.example.AstralBuilding;
import com.example.AstralStateManager;

import net.minecraft.class_1657;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class PlayerEntityMixin {

    @Inject(method = "getBlockBreakingSpeed", at = @At("RETURN"), cancellable = true)
    private void removeAstralFlyingPenalty(class_2680 block, CallbackInfoReturnable<Float> cir) {
        // The Object cast lets the mixin treat itself as the target class_1657 instance.
        class_1657 player = (class_1657) (Object) this;
        
        boolean isBuilder = false;
        // Builder state comes from AstralStateManager when field_9236 is false, else from the
        // static client flag.
        if (!player.method_37908().field_9236) {
            isBuilder = AstralStateManager.isBuilder(player);
        } else {
            isBuilder = AstralBuilding.isClientBuilderMode;
        }

        // If in Builder Mode and NOT on the ground, apply a 5x speed boost to break blocks
        if (isBuilder && !player.method_24828()) {
            // Example: a returned 1.5 becomes 7.5; otherwise the original value stands.
            cir.setReturnValue(cir.getReturnValue() * 5.0f);
        }
    }
}
