// Stand-in for Minecraft's InteractionResult: the outcome of using an item or block (success, fail, pass).
package net.minecraft.world;

public interface InteractionResult {
    Success SUCCESS = new Success(SwingSource.CLIENT);
    Success CONSUME = new Success(SwingSource.NONE);
    Fail FAIL = new Fail();
    Pass PASS = new Pass();
    TryEmptyHandInteraction TRY_WITH_EMPTY_HAND = new TryEmptyHandInteraction();

    default boolean consumesAction() { return false; }

    enum SwingSource { NONE, CLIENT, SERVER }

    record Success(SwingSource swingSource) implements InteractionResult {
        public boolean consumesAction() { return true; }
    }
    record Fail() implements InteractionResult {}
    record Pass() implements InteractionResult {}
    record TryEmptyHandInteraction() implements InteractionResult {}
}
