package com.dortano.feature.settings.ui.licenses

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dortano.core.network.BackendMoshi
import com.fenrario.dortano.R
import com.galratec.feature.licenses.ArtifactDetail
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

/**
 * The libraries the app is built with (`res/raw/artifacts.json`, one [ArtifactDetail] each): the
 * name, the coordinates with the version, and the licences.
 */
@Composable
fun SettingsLicenses() {
    val resources = LocalContext.current.resources
    val artifacts = remember { resources.openRawResource(R.raw.artifacts).bufferedReader().use { artifactsAdapter.fromJson(it.readText()).orEmpty() } }
    LazyColumn {
        items(artifacts) { artifact ->
            Column(Modifier.padding(horizontal = 24.dp, vertical = 8.dp)) {
                Text(artifact.name ?: artifact.coordinates, style = MaterialTheme.typography.titleMedium)
                Text("${artifact.coordinates}:${artifact.version}", style = MaterialTheme.typography.bodySmall)
                val licenses = artifact.spdxLicenses.map { it.name } + artifact.unknownLicenses.mapNotNull { it.name ?: it.url }
                Text(licenses.joinToString(), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

private val artifactsAdapter: JsonAdapter<List<ArtifactDetail>> = BackendMoshi.create()
    .adapter(Types.newParameterizedType(List::class.java, ArtifactDetail::class.java))
