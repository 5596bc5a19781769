/*
 * Maps a pet's id to one of three bundled drawables and shows it with the pet's name as its
 * description.
 */
package ru.meltalio.propishi.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ru.meltalio.propishi.R
import ru.meltalio.propishi.domain.model.Pet

/**
 * The pet's picture; the seeded pets are lumi, kistochka and pixel.
 */
@Composable
fun PetImage(pet: Pet, modifier: Modifier = Modifier) {
    // Any id other than kistochka or pixel, including an unknown one, gets the lumi picture.
    Image(
        painter = painterResource(
            when (pet.id) {
                "kistochka" -> R.drawable.pet_kistochka
                "pixel" -> R.drawable.pet_pixel
                else -> R.drawable.pet_lumi
            }
        ),
        contentDescription = pet.name,
        modifier = modifier
    )
}
