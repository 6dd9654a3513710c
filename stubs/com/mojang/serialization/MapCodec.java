// Stand-in for Mojang's DataFixerUpper MapCodec: here it only holds how a value is made from its settings.
package com.mojang.serialization;

import java.util.function.Function;

public record MapCodec<A>(Function<?, A> factory) {
}
